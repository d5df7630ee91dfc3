/*
 * Turns a failed add request into an ADD_ERROR event on the shared MemorialApi. The event data is
 * only the type string, and AddMemorialActivity.onEvent never reads data for this type.
 */
package com.app.aitu.main.addmemorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AddErrorListener implements Response.ErrorListener {
	final MemorialApi api;

	AddErrorListener(MemorialApi api) {
		this.api = api;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
		BasicEvent event = new BasicEvent(MemorialApi.ADD_ERROR);
		event.setData((Object) MemorialApi.ADD_ERROR);
		api.dispatch(event);
	}
}
