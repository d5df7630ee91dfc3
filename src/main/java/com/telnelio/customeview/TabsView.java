/*
 * Builds one equally weighted TextView per string resource and acts as the click listener for all
 * of them, so a tab's position is its child index. One selected index drives both the text colors
 * and dispatchDraw. dispatchDraw paints the top line and the cursor over the tabs.
 */
package com.telnelio.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横排等宽的标签条：选中的标签文字着色，下方画一条游标；顶部可画一条分隔线。
 * 点击标签时选中它并回调 OnTabSelectedListener；selectTab 只移动选中状态，不回调。
 */
public class TabsView extends LinearLayout implements View.OnClickListener {
	private static final int SELECTED_COLOR = Color.parseColor("#6AE4FC");
	private static final int NORMAL_COLOR = 0xFF666666;

	public interface OnTabSelectedListener {
		void onTabSelected(int position);
	}

	private final Paint paint = new Paint();
	private final float density;
	private float cursorHeight;
	private boolean topLineVisible = true;
	private int selected;
	private OnTabSelectedListener listener;

	public TabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		density = getResources().getDisplayMetrics().density;
		cursorHeight = 2 * density;
	}

	public void setTabText(int[] stringResIds) {
		removeAllViews();
		for (int resId : stringResIds) {
			TextView tab = new TextView(getContext());
			tab.setText(resId);
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(this);
			// Width 0 with weight 1 splits the width evenly among the tabs.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Reapplies the previously selected index to the new tabs, so their colors and the cursor
		// match.
		selectTab(selected);
	}

	public void setTopLineVisibility(int visibility) {
		topLineVisible = visibility == View.VISIBLE;
		invalidate();
	}

	/** 游标高度，单位 dp */
	public void setCursorHeight(float heightDp) {
		cursorHeight = heightDp * density;
		invalidate();
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public void selectTab(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		}
		invalidate();
	}

	@Override
	public void onClick(View tab) {
		// The clicked TextView's child index is its tab position.
		int position = indexOfChild(tab);
		selectTab(position);
		if (listener != null) {
			listener.onTabSelected(position);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after super puts the line and the cursor on top of the tab views.
		super.dispatchDraw(canvas);
		if (topLineVisible) {
			paint.setColor(0xFFDDDDDD);
			// The top line is one dp high.
			canvas.drawRect(0, 0, getWidth(), density, paint);
		}
		if (getChildCount() > 0) {
			float tabWidth = (float) getWidth() / getChildCount();
			paint.setColor(SELECTED_COLOR);
			// The cursor covers the selected tab's column at the bottom: width 300 with 3 tabs and
			// selected 1 spans x 100 to 200.
			canvas.drawRect(selected * tabWidth, getHeight() - cursorHeight, (selected + 1) * tabWidth, getHeight(), paint);
		}
	}
}
