// Stand-in for Umeng feedback's FeedbackPush: there is no feedback server to push replies.
package com.umeng.fb.push;

import android.content.Context;

public class FeedbackPush {
	private static final FeedbackPush INSTANCE = new FeedbackPush();

	public static FeedbackPush getInstance(Context context) {
		return INSTANCE;
	}

	public void init(boolean showNotification) {
	}
}
