/*
 * A Glide bitmap transformation that crops the largest centered square from the image and hands it
 * to BitmapHelper.toCircleBitmap.
 */
package com.telnelio.customeview;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.telnelio.pro.utils.BitmapHelper;

/**
 * Glide 圆形裁剪：取图片中间的正方形，再裁成圆形（头像用）。
 */
public class CircleCropTransform extends BitmapTransformation {

	public CircleCropTransform(Context context) {
		super(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
		// The offsets center the square: a 300x200 image gives size 200 and a crop starting at
		// (50, 0).
		Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
				(toTransform.getHeight() - size) / 2, size, size);
		return BitmapHelper.toCircleBitmap(square);
	}

	@Override
	public String getId() {
		// The result depends on no parameters, so the class name alone serves as the id Glide keys
		// cached results by.
		return getClass().getName();
	}
}
