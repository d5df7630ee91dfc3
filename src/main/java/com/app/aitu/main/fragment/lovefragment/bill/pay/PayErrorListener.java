/*
 * Turns a failed charge request into a BP_ERROR_EVENT dispatched through PayRequester, which
 * BillPayActivity treats as a payment failure.
 */
package com.app.aitu.main.fragment.lovefragment.bill.pay;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayErrorListener implements Response.ErrorListener
{

	final PayRequester loader;

	PayErrorListener(PayRequester loader)
	{
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
		BasicEvent event = new BasicEvent(PayRequester.BP_ERROR_EVENT);
		// The payload is just the event type string; no error detail is passed on.
		event.setData(PayRequester.BP_ERROR_EVENT);
		loader.dispatch(event);
	}
}
