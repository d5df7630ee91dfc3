/*
 * Handles a failed first-page request from LoveDataLoader by logging the message and dispatching
 * GET_JSON_ERROR_TAG on the loader, with the tag itself as data, to the listeners registered
 * there.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class InitDataErrorListener implements Response.ErrorListener {
	final LoveDataLoader owner;

	InitDataErrorListener(LoveDataLoader caller) {
		owner = caller;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------"
				+ error.getMessage());
		BasicEvent event = new BasicEvent(LoveDataLoader.GET_JSON_ERROR_TAG);
		event.setData((Object) LoveDataLoader.GET_JSON_ERROR_TAG);
		owner.dispatch(event);
	}
}
