/*
 * Turns a failed next-page request of LoveDataLoader into an event. It logs the error message,
 * then dispatches a BasicEvent tagged GET_BTOM_JSON_ERROR_TAG on the owning loader, so listeners
 * registered there learn that loading more rows failed.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BottomDataErrorListener implements Response.ErrorListener {
	final LoveDataLoader owner;

	BottomDataErrorListener(LoveDataLoader caller) {
		owner = caller;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------"
				+ error.getMessage());
		BasicEvent event = new BasicEvent(LoveDataLoader.GET_BTOM_JSON_ERROR_TAG);
		// Listeners are reached by GET_BTOM_JSON_ERROR_TAG, with the same string as data.
		event.setData((Object) LoveDataLoader.GET_BTOM_JSON_ERROR_TAG);
		owner.dispatch(event);
	}
}
