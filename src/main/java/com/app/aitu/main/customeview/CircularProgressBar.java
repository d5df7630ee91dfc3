/*
 * Gives a progress bar an indeterminate CircularProgressDrawable that cycles through three fixed
 * colors with a 3dp stroke.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 加载对话框里的圆形进度条，转圈由 CircularProgressDrawable 绘制。
 */
public class CircularProgressBar extends ProgressBar {

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Converting dp to pixels with the screen density keeps the ring equally thick on every
		// display.
		float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics());
		int[] colors = { Color.parseColor("#6AE4FC"), Color.parseColor("#85E8FB"), Color.parseColor("#FFCA3E") };
		setIndeterminateDrawable(new CircularProgressDrawable(colors, strokeWidth));
	}
}
