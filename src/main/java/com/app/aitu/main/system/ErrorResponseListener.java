/*
 * Turns a failed request into an EVENT_JSON_STRING_ERROR event that is dispatched through the
 * loader for SystemActivity to receive; the event's data is that same type string, not the error.
 */
package com.app.aitu.main.system;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class ErrorResponseListener implements Response.ErrorListener {
	SystemDataLoader loader;

    ErrorResponseListener(SystemDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BasicEvent event = new BasicEvent(SystemDataLoader.EVENT_JSON_STRING_ERROR);
		event.setData((Object) SystemDataLoader.EVENT_JSON_STRING_ERROR);
		loader.dispatch(event);
	}
}
