/*
 * Post listener that does nothing when sharing starts and dismisses its dialog on completion,
 * ignoring the platform, status code and entity it receives.
 */
package com.app.aitu.main.customeview;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareDialog dialog;

	ShareResultListener(ShareDialog shareDialog) {
		this.dialog = shareDialog;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
		dialog.dismiss();
	}
}
