/*
 * Subclass of the SMS SDK's EventHandler that keeps the activity, while its afterEvent callback
 * ignores every event.
 */
package com.app.aitu.main.updatepass;

import cn.smssdk.EventHandler;

class SmsEventListener extends EventHandler {
	final UpdatePassActivity activity;

	SmsEventListener(UpdatePassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterEvent(int event, int result, Object data) {
	}

}
