/*
 * Wraps a parsed memorial-detail reply in a MEMORIAL_SUCCESS event with the MemorialEntity as
 * data, and dispatches it through MemorialApi. The activity checks the entity's code before
 * binding it to the form.
 */
package com.app.aitu.main.addmemorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.MemorialEntity;

class MemorialResponseListener implements Response.Listener<MemorialEntity> {
	final MemorialApi api;

	MemorialResponseListener(MemorialApi api) {
		this.api = api;
	}

	@Override
	public void onResponse(MemorialEntity response) {
		postMemorialResult(response);
	}
	
	public void postMemorialResult(MemorialEntity response) {
		AppLog.error("onResponse", response.toString()
				+ "--------------------");
		BasicEvent event = new BasicEvent(MemorialApi.MEMORIAL_SUCCESS);
		event.setData(response);
		api.dispatch(event);
	}
}
