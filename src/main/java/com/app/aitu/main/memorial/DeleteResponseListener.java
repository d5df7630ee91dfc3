/*
 * Forwards a parsed delete reply from Volley to the loader as a DELETE_ACTION event carrying the
 * InfoEntity, whose code the activity checks to choose between success, logout or failure.
 */
package com.app.aitu.main.memorial;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class DeleteResponseListener implements Response.Listener<InfoEntity> {

	final MemorialDataLoader owner;

	DeleteResponseListener(MemorialDataLoader owner) {
		this.owner = owner;
	}

	@Override public void onResponse(InfoEntity response) {
		handleResponse(response);
	}

	public void handleResponse(InfoEntity response) {
		BasicEvent event = new BasicEvent(MemorialDataLoader.DELETE_ACTION);
		event.setData(response);
		owner.dispatch(event);
	}

}
