/*
 * Turns any Volley failure of the list request into an event whose type literal equals
 * MEMORIAL_ERROR_ACTION; the error itself is dropped.
 */
package com.app.aitu.main.memorial;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class MemorialErrorListener implements Response.ErrorListener {
	final MemorialDataLoader owner;

	MemorialErrorListener(MemorialDataLoader owner) {
		this.owner = owner;
	}

	@Override public void onErrorResponse(VolleyError error) {
		BasicEvent event = new BasicEvent("mem_JsonString_Error");
		event.setData("mem_JsonString_Error");
		owner.dispatch(event);
	}

}
