// Stand-in for Umeng update's UmengUpdateAgent: with no update server every check answers "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	/** Status of a check that found no update. */
	private static final int NO_UPDATE = 1;
	private static UmengUpdateListener updateListener;

	/**
	 * Ignored here, while Umeng uses it to decide whether to show its own update dialog.
	 */
	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	/** Answers on the main thread, as a real check would. */
	public static void update(Context context) {
		final UmengUpdateListener listener = updateListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onUpdateReturned(NO_UPDATE, null);
				}
			});
		}
	}

	/** Only reached for a response that reported an update, which never comes. */
	public static void startDownload(Context context, UpdateResponse response) {
	}
}
