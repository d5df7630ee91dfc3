/*
 * Converts a failed memorial-detail request into a MEMORIAL_ERROR event on MemorialApi, with the
 * type string as data. The activity answers by offering a refresh action in the title.
 */
package com.app.aitu.main.addmemorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MemorialErrorListener implements Response.ErrorListener {
	final MemorialApi api;

	MemorialErrorListener(MemorialApi api) {
		this.api = api;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
		BasicEvent event = new BasicEvent(MemorialApi.MEMORIAL_ERROR);
		event.setData((Object) MemorialApi.MEMORIAL_ERROR);
		api.dispatch(event);
	}
}
