/*
 * Forwards each successful bind response to the owning data source as a BIND_EVENT whose data is
 * the parsed InfoEntity, logging it first.
 */
package com.app.aitu.main.advice;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class AdviceResponseListener implements Response.Listener<InfoEntity>{
	
	final AdviceDataSource owner;
	
	AdviceResponseListener(AdviceDataSource owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(InfoEntity data) {
		onDataReceived(data);
	}

	public void onDataReceived(InfoEntity data) {
		// Calling toString here requires the parser to hand over a non-null entity.
		AppLog.error("打印获取的数据",data.toString()+"*----------------------");
		BasicEvent evt = new BasicEvent(AdviceDataSource.BIND_EVENT);
		evt.setData(data);
		owner.dispatch(evt);
	}

}
