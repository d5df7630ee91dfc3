/*
 * Logs a failed mark-all-read request and dispatches SETRD_ERROR_EVENT through
 * SecretListRequester; the activity only logs it, so the user sees nothing.
 */
package com.app.aitu.main.secretlist;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListSetReadErrorListener implements Response.ErrorListener {
    final SecretListRequester requester;

    ListSetReadErrorListener(SecretListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------"+error.getMessage());
        BasicEvent event = new BasicEvent(SecretListRequester.SETRD_ERROR_EVENT);
        // The data is the type string itself, and no response is attached.
        event.setData(SecretListRequester.SETRD_ERROR_EVENT);
        requester.dispatch(event);
    }
}
