// Stand-in for Umeng share's UMImage: an image to share, by URL or drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	/**
	 * Neither constructor keeps its image, unlike Umeng's.
	 */
	public UMImage(Context context, String url) {
	}

	public UMImage(Context context, int resId) {
	}
}
