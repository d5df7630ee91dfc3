/*
 * Volley success callback for the password-update request. It logs the parsed InfoEntity and
 * re-dispatches it as an UPDATE_EVENT through the owning UpdatePassApi, where the activity reads
 * its code and message.
 */
package com.app.aitu.main.updatepass;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class UpdateResponseListener
implements Response.Listener<InfoEntity>{
	final UpdatePassApi own;
	UpdateResponseListener(UpdatePassApi own){
		this.own=own;
	}
	@Override
	public void onResponse(final InfoEntity response) {
		deliverUpdateResponse(response);

	}
	
	public void deliverUpdateResponse(InfoEntity entity) {
		// toString is called on the entity here, so a null response throws before any event is
		// dispatched.
		AppLog.error("打印获取的数据",
				entity.toString() + "*----------------------");
		BasicEvent event = new BasicEvent(UpdatePassApi.UPDATE_EVENT);
		event.setData(entity);
		own.dispatch(event);
	}
}
