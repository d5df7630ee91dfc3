// Stand-in for FlycoDialog's ActionSheetDialog: a bottom sheet listing the items and a cancel row, built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;

public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
	private final String[] items;
	private boolean titleShow = true;
	private OnOperItemClickL itemClickListener;

	public ActionSheetDialog(Context context, String[] items, View animateView) {
		super(context, animateView);
		this.items = items;
	}

	public ActionSheetDialog isTitleShow(boolean titleShow) {
		this.titleShow = titleShow;
		return this;
	}

	/** Told the index into items of the tapped row; it dismisses the sheet itself. */
	public void setOnOperItemClickL(OnOperItemClickL listener) {
		itemClickListener = listener;
	}

	@Override
	public View onCreateView() {
		int margin = dp2px(10);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(margin, margin, margin, margin);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
		root.addView(sheet);
		if (titleShow) {
			sheet.addView(row("请选择", Color.GRAY));
		}
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (itemClickListener != null) {
					itemClickListener.onOperItemClick(parent, view, position, id);
				} else {
					dismiss();
				}
			}
		});
		sheet.addView(list);
		TextView cancel = row("取消", Color.BLACK);
		cancel.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = margin;
		root.addView(cancel, params);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return root;
	}

	private TextView row(String text, int color) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setTextColor(color);
		row.setTextSize(16);
		row.setGravity(Gravity.CENTER);
		row.setPadding(0, dp2px(12), 0, dp2px(12));
		return row;
	}

	@Override
	public boolean setUiBeforShow() {
		// The rows and the cancel row are wired in onCreateView.
		return false;
	}
}
