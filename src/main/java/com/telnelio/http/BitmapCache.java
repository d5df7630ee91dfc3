/*
 * Volley ImageCache that keeps bitmaps in a byte-bounded LRU cache reachable only through a soft
 * reference, so the garbage collector may drop the whole cache under memory pressure. Both lookups
 * and stores rebuild an empty cache when that happens.
 */
package com.telnelio.http;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;

public class BitmapCache implements ImageLoader.ImageCache {
	private SoftReference<LruCache<String, Bitmap>> cacheRef;
	private int cacheSize;

	public BitmapCache(int cacheSize) {
		this.cacheSize = cacheSize;
		cacheRef = new SoftReference<LruCache<String, Bitmap>>(createCache());
	}

	private LruCache<String, Bitmap> createCache() {
		return new BitmapLruCache(this, cacheSize);
	}

	@Override
	public Bitmap getBitmap(String key) {
		Bitmap bitmap = null;
		LruCache<String, Bitmap> cache = null;
		if (cacheRef != null && cacheRef.get() != null) {
			cache = cacheRef.get();
			bitmap = cache.get(key);
		} else {
			// Once the cache has been reclaimed, a lookup is a miss and starts a new empty cache
			// with the same capacity.
			cacheRef = new SoftReference<LruCache<String, Bitmap>>(createCache());
		}

		return bitmap;
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) {
		if (cacheRef == null || cacheRef.get() == null) {
			cacheRef = new SoftReference<LruCache<String, Bitmap>>(createCache());
		}

		LruCache<String, Bitmap> cache = cacheRef.get();
		cache.put(key, bitmap);

	}

}
