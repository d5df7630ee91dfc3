/*
 * Volley error callback for the verification-code request. It turns any failure into a
 * VERIFY_CODE_ERROR_EVENT whose data is its own type string and dispatches it through the owning
 * UpdatePassApi.
 */
package com.app.aitu.main.updatepass;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VerifyCodeErrorListener
implements Response.ErrorListener{
	final UpdatePassApi owner;
	VerifyCodeErrorListener(UpdatePassApi owner){
		this.owner=owner;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		BasicEvent error = new BasicEvent(
				UpdatePassApi.VERIFY_CODE_ERROR_EVENT);
		error.setData((Object) UpdatePassApi.VERIFY_CODE_ERROR_EVENT);
		owner.dispatch(error);
	}
}
