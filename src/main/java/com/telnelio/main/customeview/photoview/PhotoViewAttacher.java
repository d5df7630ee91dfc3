/*
 * Turns single taps on an ImageView into positions relative to the displayed image. The
 * constructor installs itself as the view's touch listener and feeds every event to a
 * GestureDetector, which calls onSingleTapUp back. With no OnPhotoTapListener set, taps are
 * reported as unhandled.
 */
package com.telnelio.main.customeview.photoview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 挂在 ImageView 上接收触摸：单击图片时回调 OnPhotoTapListener，
 * x、y 为点击处在显示出的图片中的相对位置（0~1）。
 */
public class PhotoViewAttacher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private final GestureDetector gestureDetector;
	private OnPhotoTapListener photoTapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		gestureDetector = new GestureDetector(imageView.getContext(), this);
		// This replaces any touch listener the ImageView already had.
		imageView.setOnTouchListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		// Returning true consumes every event, so the detector sees whole gestures and the view's
		// own touch handling never runs.
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (photoTapListener == null) {
			return false;
		}
		// 图片显示区域：drawable 经 ImageView 矩阵变换后的位置；没有图片时取整个控件
		RectF rect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
		Drawable drawable = imageView.getDrawable();
		if (drawable != null) {
			rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// Maps the drawable's intrinsic bounds through the image matrix to where it is drawn,
			// then shifts by the padding, since the matrix works inside the content area.
			imageView.getImageMatrix().mapRect(rect);
			rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
		}
		// An image drawn from x 100 to 300 with a tap at 150 gives 0.25; taps outside the image
		// give values below 0 or above 1.
		photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
		return true;
	}
}
