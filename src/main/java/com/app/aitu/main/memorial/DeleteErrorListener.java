/*
 * Turns any Volley failure of a delete request into an error event dispatched through the loader,
 * so the activity shows a failure toast.
 */
package com.app.aitu.main.memorial;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
	final MemorialDataLoader owner;

	DeleteErrorListener(MemorialDataLoader owner) {
		this.owner = owner;
	}

	@Override public void onErrorResponse(VolleyError error) {
		// The type string matches MemorialDataLoader.DELETE_ERROR_ACTION, which the activity
		// registers for; the Volley error details are dropped.
		BasicEvent event = new BasicEvent("del_JsonString_Error");
		event.setData("del_JsonString_Error");
		owner.dispatch(event);
	}

}
