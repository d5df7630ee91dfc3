/*
 * Volley success callback for the verification-code request. It logs the parsed InfoEntity and
 * re-dispatches it as a VERIFY_CODE_EVENT through the owning UpdatePassApi, whose subscribed
 * activity checks the entity's code.
 */
package com.app.aitu.main.updatepass;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class VerifyCodeResponseListener
implements Response.Listener<InfoEntity>{
     final UpdatePassApi owner;
     VerifyCodeResponseListener(UpdatePassApi owner){
    	 this.owner=owner;
     }
	@Override
	public void onResponse(final InfoEntity response) {
		deliverVerifyResponse(response);
		
	}
	public void deliverVerifyResponse(InfoEntity entity) {
		// toString is called on the entity here, so a null response throws before the event
		// reaches any listener.
		AppLog.error("打印获取的数据",
				entity.toString() + "*----------------------");
		BasicEvent event = new BasicEvent(UpdatePassApi.VERIFY_CODE_EVENT);
		event.setData(entity);
		owner.dispatch(event);
	}
	
	

}
