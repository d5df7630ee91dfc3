/*
 * Arranges up to nine adapter views in a three-column grid of square cells. setAdapter rebuilds
 * every child and gives each an ItemClickListener carrying its index. onMeasure derives one cell
 * size from the given width and measures all children to it, and onLayout places each child by
 * index using that measured size.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格：按适配器给出的前 9 项排成三列正方形格子，点击格子回调 OnItemClickListener。
 */
public class NineGridlayout extends ViewGroup {
	private static final int COLUMNS = 3;
	private static final int MAX_COUNT = 9;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	OnItemClickListener itemClickListener;
	private final int gap;

	public NineGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 4dp gap converted to pixels by screen density.
		gap = (int) (4 * getResources().getDisplayMetrics().density);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(NineGridAdapter adapter) {
		removeAllViews();
		// Items beyond nine are ignored, and getView gets no view to reuse, so every child is new.
		int count = Math.min(adapter.getCount(), MAX_COUNT);
		for (int i = 0; i < count; i++) {
			View child = adapter.getView(i, null);
			child.setOnClickListener(new ItemClickListener(this, i));
			addView(child);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width 330 with no padding and a 12px gap gives (330 - 24) / 3 = 102 per cell.
		int cell = (width - getPaddingLeft() - getPaddingRight() - gap * (COLUMNS - 1)) / COLUMNS;
		// Ceiling division: 4 children give 2 rows, 0 children give 0.
		int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
		int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(cellSpec, cellSpec);
		}
		// With no children the grid's height is only its padding; otherwise rows are separated by
		// gaps, so 2 rows of 102 with a 12px gap give 216.
		int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
		setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each child was measured as a square, so its measured width serves as the cell side.
			int cell = child.getMeasuredWidth();
			int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
			int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
			child.layout(left, top, left + cell, top + cell);
		}
	}
}
