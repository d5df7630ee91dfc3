/*
 * Turns a failed requestChange call into a KEY_BILL_CHANGE_ERROR event on the repository. The
 * VolleyError is dropped and the data is the key string, not an InfoEntity.
 */
package com.app.aitu.main.fragment.lovefragment.bill.buy;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillChangeErrorListener implements Response.ErrorListener {

	final BillBuyRepository repository;
	
	BillChangeErrorListener(BillBuyRepository repository) {
		this.repository = repository;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BasicEvent event = new BasicEvent(BillBuyRepository.KEY_BILL_CHANGE_ERROR);
		event.setData(BillBuyRepository.KEY_BILL_CHANGE_ERROR);
		repository.dispatch(event);
	}
}
