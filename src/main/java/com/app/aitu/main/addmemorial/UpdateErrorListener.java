/*
 * Turns a failed update request into an UPDATE_ERROR event on the shared MemorialApi. The data is
 * only the type string, and the activity just toasts a failure for it.
 */
package com.app.aitu.main.addmemorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
	final MemorialApi api;

	UpdateErrorListener(MemorialApi api) {
		this.api = api;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
		BasicEvent event = new BasicEvent(MemorialApi.UPDATE_ERROR);
		event.setData((Object) MemorialApi.UPDATE_ERROR);
		api.dispatch(event);
	}
}
