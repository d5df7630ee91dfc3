/*
 * Logs a failed mark-as-read request and dispatches READ_ERROR_EVENT through the requester, so
 * SecretDetailActivity can show its failure toast.
 */
package com.app.aitu.main.secretdetail;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReadErrorListener implements Response.ErrorListener {
    final SecretDetailRequester requester;

    ReadErrorListener(SecretDetailRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------"+error.getMessage());
        BasicEvent event = new BasicEvent(SecretDetailRequester.READ_ERROR_EVENT);
        // Listeners branch on the event type, not on this data value.
        event.setData(SecretDetailRequester.GET_ERROR_EVENT);
        requester.dispatch(event);
    }
}
