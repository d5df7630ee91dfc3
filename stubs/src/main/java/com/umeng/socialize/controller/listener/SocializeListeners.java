// Stand-in for Umeng share's SocializeListeners: the share result listener.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		/** statusCode 200 means shared. */
		void onComplete(SHARE_MEDIA media, int statusCode, SocializeEntity entity);
	}
}
