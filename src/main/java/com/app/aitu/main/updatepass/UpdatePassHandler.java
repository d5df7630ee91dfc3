/*
 * Handler bound to the creating thread's looper that keeps an activity reference and leaves every
 * message to the default handling.
 */
package com.app.aitu.main.updatepass;

import android.os.Handler;
import android.os.Message;

class UpdatePassHandler extends Handler {
	final UpdatePassActivity activity;

	UpdatePassHandler(UpdatePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
