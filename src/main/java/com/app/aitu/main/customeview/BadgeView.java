/*
 * Builds a red oval badge with white text that adds itself to the target on construction and
 * starts hidden. setBadgePosition turns a corner constant into parent rules or gravity, depending
 * on which layout params class the parent assigned. show and hide only toggle visibility, with
 * show optionally running an animation on the newly visible badge.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 红色圆形角标，放进目标布局（RelativeLayout 或 LinearLayout）里，先隐藏，show() 后显示。
 */
public class BadgeView extends TextView {
	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;

	public BadgeView(Context context, View target) {
		super(context);
		ShapeDrawable background = new ShapeDrawable(new OvalShape());
		background.getPaint().setColor(Color.RED);
		setBackgroundDrawable(background);
		setTextColor(Color.WHITE);
		// GONE, not INVISIBLE, so the hidden badge takes no room; the target must be a ViewGroup
		// or the cast below throws, and the badge is added after existing children, so it draws
		// above them.
		setVisibility(View.GONE);
		((ViewGroup) target).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** 角标在目标布局里的角，取 POSITION_* 常量 */
	public void setBadgePosition(int position) {
		// Any value other than the four constants leaves both flags false and so counts as
		// bottom-right.
		boolean top = position == POSITION_TOP_LEFT || position == POSITION_TOP_RIGHT;
		boolean left = position == POSITION_TOP_LEFT || position == POSITION_BOTTOM_LEFT;
		// addView let the parent convert the plain params into its own type, so the class tested
		// here tells which parent holds the badge; any other parent leaves the position unchanged.
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) params;
			rlp.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlp.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (params instanceof LinearLayout.LayoutParams) {
			((LinearLayout.LayoutParams) params).gravity = (top ? Gravity.TOP : Gravity.BOTTOM)
					| (left ? Gravity.LEFT : Gravity.RIGHT);
		}
		// Setting the params again requests a layout, so the new rules or gravity take effect.
		setLayoutParams(params);
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	/**
	 * Visibility is set first so the animation runs on a shown view.
	 */
	public void show(Animation animation) {
		show();
		startAnimation(animation);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
