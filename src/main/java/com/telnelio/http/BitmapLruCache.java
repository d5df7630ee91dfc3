/*
 * LRU cache whose capacity counts bitmap bytes, not entries.
 */
package com.telnelio.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
	final BitmapCache owner;

	BitmapLruCache(BitmapCache owner, int maxByteSize) {
		super(maxByteSize);
		this.owner = owner;
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return bitmapSize(key, value);
	}

	protected int bitmapSize(String key, Bitmap value) {
		// For example, a 100-pixel-wide ARGB_8888 bitmap has 400 row bytes, so 100 rows count as
		// 40000.
		return value.getRowBytes() * value.getHeight();
	}
}
