/*
 * Runs on the looper of the thread that created it. For a message whose what is 1, it refreshes
 * the activity's photo grid through onSelectResult; other messages are ignored.
 */
package com.app.aitu.main.publish;

import android.os.Handler;
import android.os.Message;

class PublishHandler extends Handler {
	final PublishActivity activity;

	PublishHandler(PublishActivity fact) {
		this.activity = fact;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.publishController.onSelectResult();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
