/*
 * Receives the parsed list reply from Volley, logs it, and dispatches it through the loader as a
 * MEMORIAL_ACTION event carrying the DataMemorialEntity, which the activity unpacks to update the
 * list or log out.
 */
package com.app.aitu.main.memorial;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataMemorialEntity;

class MemorialResponseListener implements Response.Listener<DataMemorialEntity> {

	final MemorialDataLoader owner;

	MemorialResponseListener(MemorialDataLoader owner) {
		this.owner = owner;
	}

	@Override public void onResponse(DataMemorialEntity response) {
		handleResponse(response);
	}

	public void handleResponse(DataMemorialEntity response) {
		AppLog.error("打印最后的url", response.toString());
		BasicEvent event = new BasicEvent(MemorialDataLoader.MEMORIAL_ACTION);
		event.setData(response);
		owner.dispatch(event);
	}

}
