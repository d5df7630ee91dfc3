/*
 * Receives the parsed BillInfoEntity for an introduce request and dispatches it as
 * INTRO_DATA_EVENT through the requester that created this listener.
 */
package com.app.aitu.main.fragment.lovefragment.bill.introduce;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillInfoEntity;

class IntroduceResponseListener implements Response.Listener {
	final IntroduceRequester loader;

	IntroduceResponseListener(IntroduceRequester loader) {
		this.loader = loader;
	}

	@Override
	public void onResponse(Object response) {
		// The Listener type is raw, so this cast depends on BillInfoParser producing a
		// BillInfoEntity, and the entity must be non-null because toString is called on it.
		handleResponse((BillInfoEntity) response);
	}

	public void handleResponse(BillInfoEntity entity) {
		AppLog.error("onResponse", entity.toString() + "--------------------");
		BasicEvent event = new BasicEvent(IntroduceRequester.INTRO_DATA_EVENT);
		event.setData(entity);
		this.loader.dispatch(event);
	}
}
