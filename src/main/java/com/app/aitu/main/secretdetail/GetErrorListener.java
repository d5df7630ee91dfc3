/*
 * Turns a failed detail request into a GET_ERROR_EVENT on the requester after logging the error
 * message; the event carries no response, only its own type string as data.
 */
package com.app.aitu.main.secretdetail;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class GetErrorListener implements Response.ErrorListener {
    final SecretDetailRequester requester;

    GetErrorListener(SecretDetailRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------"+error.getMessage());
        BasicEvent event = new BasicEvent(SecretDetailRequester.GET_ERROR_EVENT);
        event.setData(SecretDetailRequester.GET_ERROR_EVENT);
        requester.dispatch(event);
    }
}
