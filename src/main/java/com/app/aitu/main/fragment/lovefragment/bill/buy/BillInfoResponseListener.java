/*
 * Logs each parsed reply to requestBuyBill, then dispatches it on the repository as a
 * KEY_BILL_INFO event carrying the InfoEntity. When the code is OK, the activity moves on to
 * paying or redeeming.
 */
package com.app.aitu.main.fragment.lovefragment.bill.buy;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class BillInfoResponseListener implements Response.Listener<InfoEntity> {

	final BillBuyRepository repository;
	
	BillInfoResponseListener(BillBuyRepository repository) {
		this.repository = repository;
	}

	@Override
	public void onResponse(InfoEntity response) {
		handleResponse(response);
	}

	public void handleResponse(InfoEntity response) {
		AppLog.error("onResponse", response.toString()+"--------------------" );
		BasicEvent event = new BasicEvent(BillBuyRepository.KEY_BILL_INFO);
		event.setData(response);
		repository.dispatch(event);
	}
}
