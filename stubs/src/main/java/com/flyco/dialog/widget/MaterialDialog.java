// Stand-in for FlycoDialog's MaterialDialog: a dialog with an optional title, a message and two buttons, built in code.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {
	private boolean titleShow = true;
	private String content = "";
	private String[] btnTexts = { "取消", "确定" };
	private OnBtnLeftClickL leftListener;
	private OnBtnRightClickL rightListener;

	public MaterialDialog(Context context) {
		super(context);
		widthScale(0.85f);
	}

	public MaterialDialog isTitleShow(boolean titleShow) {
		this.titleShow = titleShow;
		return this;
	}

	public MaterialDialog content(String content) {
		this.content = content;
		return this;
	}

	/** The first text labels the left button, the second the right one. */
	public MaterialDialog btnText(String... btnTexts) {
		this.btnTexts = btnTexts;
		return this;
	}

	/** May be set after show(): the buttons read the listener when tapped. */
	public void setOnBtnLeftClickL(OnBtnLeftClickL listener) {
		leftListener = listener;
	}

	public void setOnBtnRightClickL(OnBtnRightClickL listener) {
		rightListener = listener;
	}

	@Override
	public View onCreateView() {
		int padding = dp2px(20);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(padding, padding, padding, dp2px(8));
		root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.WHITE, dp2px(3)));
		if (titleShow) {
			TextView title = new TextView(context);
			title.setText("温馨提示");
			title.setTextSize(18);
			title.setTextColor(Color.BLACK);
			title.setPadding(0, 0, 0, padding / 2);
			root.addView(title);
		}
		TextView message = new TextView(context);
		message.setText(content);
		message.setTextSize(15);
		root.addView(message);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		buttons.setPadding(0, padding / 2, 0, 0);
		root.addView(buttons);
		buttons.addView(button(btnTexts[0], new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (leftListener != null) {
					leftListener.onBtnLeftClick();
				} else {
					dismiss();
				}
			}
		}));
		buttons.addView(button(btnTexts[1], new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rightListener != null) {
					rightListener.onBtnRightClick();
				} else {
					dismiss();
				}
			}
		}));
		return root;
	}

	private TextView button(String text, View.OnClickListener listener) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(15);
		button.setTextColor(Color.parseColor("#FF4081"));
		button.setPadding(dp2px(16), dp2px(10), dp2px(16), dp2px(10));
		button.setOnClickListener(listener);
		return button;
	}

	@Override
	public boolean setUiBeforShow() {
		// The buttons are wired in onCreateView and read the listeners when tapped.
		return false;
	}
}
