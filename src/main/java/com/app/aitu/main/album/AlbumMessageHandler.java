/*
 * Shows the nine-picture limit toast for a message with what 0, which ThumbnailClickListener posts
 * when a selection is blocked; other codes are ignored.
 */
package com.app.aitu.main.album;

import android.os.Handler;
import android.os.Message;

import com.telnelio.pro.utils.ToastUtils;

class AlbumMessageHandler extends Handler {
	final ImageGridActivity activity;
	
	AlbumMessageHandler(ImageGridActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			ToastUtils.showToast("最多选择9张图片", activity);
			break;
		}
	}
}
