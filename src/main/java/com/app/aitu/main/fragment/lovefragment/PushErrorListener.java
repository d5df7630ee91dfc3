/*
 * Handles a failed push request by logging the message and showing a toast with the loader's
 * application context. No event is dispatched, so listeners on the loader get no error tag.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PushErrorListener implements Response.ErrorListener {
	final LoveDataLoader owner;

	PushErrorListener(LoveDataLoader caller) {
		owner = caller;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------"
				+ error.getMessage());
		ToastUtils.showToast("通知失败", owner.context);
	}
}
