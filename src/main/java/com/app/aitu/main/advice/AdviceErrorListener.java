/*
 * Turns any failed bind request into a BIND_ERROR_EVENT on the owning data source. The event
 * carries its own type string as data, not the VolleyError, so listeners get no error details.
 */
package com.app.aitu.main.advice;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdviceErrorListener implements Response.ErrorListener{
	
	final AdviceDataSource owner;
	
	AdviceErrorListener(AdviceDataSource owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BasicEvent evt = new BasicEvent(AdviceDataSource.BIND_ERROR_EVENT);
		evt.setData(AdviceDataSource.BIND_ERROR_EVENT);
		owner.dispatch(evt);
	}

}
