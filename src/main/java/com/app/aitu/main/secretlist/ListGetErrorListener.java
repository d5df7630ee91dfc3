/*
 * Logs a failed list request and dispatches GET_ERROR_EVENT through SecretListRequester;
 * SecretListActivity then ends a pull-to-refresh or, if none was running, calls setTitleWithAction
 * with the settings listener.
 */
package com.app.aitu.main.secretlist;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListGetErrorListener implements Response.ErrorListener {
    final SecretListRequester requester;

    ListGetErrorListener(SecretListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------"+error.getMessage());
        BasicEvent event = new BasicEvent(SecretListRequester.GET_ERROR_EVENT);
        event.setData(SecretListRequester.GET_ERROR_EVENT);
        requester.dispatch(event);
    }
}
