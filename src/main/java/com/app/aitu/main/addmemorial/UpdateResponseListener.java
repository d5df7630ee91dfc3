/*
 * Wraps a parsed update reply in an UPDATE_SUCCESS event that carries the InfoEntity, and
 * dispatches it through MemorialApi. The type only means a reply arrived, because the activity
 * still checks its code.
 */
package com.app.aitu.main.addmemorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class UpdateResponseListener implements Response.Listener<InfoEntity> {
	final MemorialApi api;

	UpdateResponseListener(MemorialApi api) {
		this.api = api;
	}

	@Override
	public void onResponse(InfoEntity response) {
		postUpdateResult(response);
	}
	
	public void postUpdateResult(InfoEntity response) {
		AppLog.error("onResponse", response.toString()
				+ "--------------------");
		BasicEvent event = new BasicEvent(MemorialApi.UPDATE_SUCCESS);
		event.setData(response);
		api.dispatch(event);
	}
}
