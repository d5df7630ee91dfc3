/*
 * Lets a scrolling list drive a title bar's transparency through the ScrollListener interface.
 * onScrolled turns the scroll offset into an alpha between 0 and 1, and setBarAlpha applies it to
 * the background and to every registered view. The last alpha is kept so views added later start
 * at the current level.
 */
package com.app.aitu.main.customeview.titlebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 恋爱时间轴的标题栏：列表在顶部时背景和登记的控件透明，向上滚动时逐渐显示。
 */
public class CustomTitleBar extends ExtendRelativeLayout implements ScrollListener {
	private final List<View> transparentViews = new ArrayList<View>();
	private TextView titleTextView;
	private boolean transparentEnabled;
	private int startPx;
	private int endPx;
	private float alpha = 1f;

	public CustomTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleTextView(TextView titleTextView) {
		this.titleTextView = titleTextView;
	}

	public void setTitle(String title) {
		// setTitleTextView must be called first; titleTextView is null until then.
		titleTextView.setText(title);
	}

	/**
	 * 开启后，列表滚过 startPx 像素开始渐显，到 endPx 完全不透明
	 */
	public void setTransparentEnabled(boolean enabled, int startPx, int endPx) {
		transparentEnabled = enabled;
		this.startPx = startPx;
		this.endPx = endPx;
		// Disabling makes the bar fully opaque at once; enabling makes it fully transparent until
		// the next scroll.
		setBarAlpha(enabled ? 0f : 1f);
	}

	public void addTransparentView(View view) {
		transparentViews.add(view);
		ScreenUtils.setViewAlpha(view, alpha);
	}

	/**
	 * maxTop 为首个可见行滚出列表顶部的像素数；首项（头部）已滚出时视为完全显示。
	 */
	@Override
	public void onScrolled(AbsListView absListView, int first, int maxTop) {
		if (!transparentEnabled) {
			return;
		}
		// Once the header row is past, the bar shows fully; otherwise with startPx 0 and endPx
		// 200, a 50px offset gives 0.25, and values outside 0..1 are clamped.
		int scrolled = first > 0 ? endPx : maxTop;
		float value = (float) (scrolled - startPx) / (endPx - startPx);
		setBarAlpha(Math.max(0f, Math.min(1f, value)));
	}

	@Override
	public void onStateChanged(int state) {
		// 透明度只跟随滚动位置，滚动状态无需处理
	}

	private void setBarAlpha(float alpha) {
		this.alpha = alpha;
		Drawable background = getBackground();
		if (background != null) {
			// mutate keeps this alpha change off other views that share the same background
			// drawable.
			background.mutate().setAlpha((int) (alpha * 255));
		}
		for (View view : transparentViews) {
			ScreenUtils.setViewAlpha(view, alpha);
		}
	}
}
