/*
 * Draws a bottom tab with a square icon above one line of label text; the constructor reads the
 * color, icon and label from XML once. onDraw draws both icon and text twice, plain and then
 * tinted, with alphas that add up to 255, so the two layers cross-fade. setIconAlpha only stores
 * the fraction and invalidates.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 底部标签：图标在上、文字在下。setIconAlpha 给出选中程度，0 为原图和灰字，1 为整体着色，
 * 中间按比例叠加，滑动页面时两个标签交叉渐变。
 * 布局属性：android:src 图标，android:text 文字，android:textColor 选中颜色。
 */
public class ColorIconWithText extends View {
	// obtainStyledAttributes 要求属性 id 升序：textColor < src < text
	private static final int[] ATTRS = { android.R.attr.textColor, android.R.attr.src, android.R.attr.text };
	/**
	 * Gray used for the unselected text layer.
	 */
	private static final int NORMAL_COLOR = 0xFF888888;

	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Drawable icon;
	private String text;
	private int color;
	private float iconAlpha;

	public ColorIconWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		color = a.getColor(0, Color.parseColor("#6AE4FC"));
		icon = a.getDrawable(1);
		if (icon != null) {
			// mutate gives this view its own drawable state, so the alpha and color filter changed
			// in onDraw do not carry over to other users of the same resource.
			icon = icon.mutate();
		}
		CharSequence label = a.getText(2);
		text = label == null ? "" : label.toString();
		a.recycle();
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setIconAlpha(float alpha) {
		iconAlpha = alpha;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Alpha of the tinted layer: iconAlpha 0.4 gives 102, leaving 153 for the plain layer.
		int selected = (int) (255 * iconAlpha);
		float textHeight = textPaint.descent() - textPaint.ascent();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// The icon side is the smaller of the inner width and the height left after the text,
		// clamped at 0; a 100x120 inner area with 20px text gives min(100, 100) = 100.
		int size = (int) Math.max(0, Math.min(width, height - textHeight));
		int left = getPaddingLeft() + (width - size) / 2;
		// Centers the icon and the text below it vertically as one block.
		int top = getPaddingTop() + (int) (height - size - textHeight) / 2;
		if (icon != null) {
			icon.setBounds(left, top, left + size, top + size);
			// The tint from the previous frame's second pass is still on the drawable, so it is
			// cleared before the plain pass.
			icon.clearColorFilter();
			icon.setAlpha(255 - selected);
			icon.draw(canvas);
			icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			icon.setAlpha(selected);
			icon.draw(canvas);
		}
		float x = getPaddingLeft() + width / 2f;
		// ascent is negative, so subtracting it puts the baseline one ascent below the icon bottom
		// and the text top meets the icon.
		float y = top + size - textPaint.ascent();
		textPaint.setColor(NORMAL_COLOR);
		textPaint.setAlpha(255 - selected);
		canvas.drawText(text, x, y, textPaint);
		textPaint.setColor(color);
		textPaint.setAlpha(selected);
		canvas.drawText(text, x, y, textPaint);
	}
}
