// Stand-in for Umeng share's UMSocialService: takes the content and reports to the listener that nothing was shared.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	/** Status of a post that shared nothing (200 would mean shared). */
	public static final int NOT_SHARED = -1;
	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(BaseShareContent content) {
	}

	/**
	 * Both callbacks run before this returns, unlike Umeng, which reports once the share ends.
	 */
	public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		// No share platform is connected: the content set by setShareMedia goes nowhere.
		listener.onComplete(media, NOT_SHARED, null);
	}
}
