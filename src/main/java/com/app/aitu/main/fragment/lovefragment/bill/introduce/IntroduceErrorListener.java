/*
 * Turns a failed Volley request from IntroduceRequester into an INTRO_ERROR_EVENT that the
 * requester dispatches to its listeners.
 */
package com.app.aitu.main.fragment.lovefragment.bill.introduce;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class IntroduceErrorListener implements Response.ErrorListener
{
	final IntroduceRequester loader;

	IntroduceErrorListener(IntroduceRequester loader)
	{
		this.loader = loader;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
		BasicEvent event = new BasicEvent(IntroduceRequester.INTRO_ERROR_EVENT);
		// The payload is the event type string itself, so listeners get no VolleyError details.
		event.setData(IntroduceRequester.INTRO_ERROR_EVENT);
		loader.dispatch(event);
	}
}
