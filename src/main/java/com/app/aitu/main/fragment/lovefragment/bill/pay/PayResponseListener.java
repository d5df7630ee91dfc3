/*
 * Receives the parsed InfoEntity for a charge request and dispatches it as BP_DATA_EVENT through
 * the PayRequester that owns this listener.
 */
package com.app.aitu.main.fragment.lovefragment.bill.pay;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class PayResponseListener implements Response.Listener {
	final PayRequester loader;

	PayResponseListener(PayRequester loader) {
		this.loader = loader;
	}

	@Override
	public void onResponse(Object response) {
		// The Listener type is raw, so this cast depends on ChargeInfoParser producing an
		// InfoEntity, and the entity must be non-null because toString is called on it.
		handleResponse((InfoEntity) response);
	}

	public void handleResponse(InfoEntity entity) {
		AppLog.error("onResponse", entity.toString() + "--------------------");
		BasicEvent event = new BasicEvent(PayRequester.BP_DATA_EVENT);
		event.setData(entity);
		this.loader.dispatch(event);
	}
}
