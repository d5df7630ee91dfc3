/*
 * Reports a failed login request by dispatching LOGIN_JSON_ERROR_TAG on the owning LoveDataLoader,
 * with the tag as data; unlike the first-page and next-page error listeners it logs nothing.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoginErrorListener implements Response.ErrorListener {
	final LoveDataLoader owner;

	LoginErrorListener(LoveDataLoader caller) {
		owner = caller;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BasicEvent event = new BasicEvent(LoveDataLoader.LOGIN_JSON_ERROR_TAG);
		event.setData((Object) LoveDataLoader.LOGIN_JSON_ERROR_TAG);
		owner.dispatch(event);
	}
}
