/*
 * Volley error callback for SecretDataManager's request: it logs the error message and dispatches
 * GET_JSON_ERROR_EVENT through the manager.
 */
package com.app.aitu.main.album.secret;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {
    final SecretDataManager manager;

    ErrorResponseListener(SecretDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        AppLog.error("onErrorResponse", "--------------------" + arg0.getMessage());
        BasicEvent event = new BasicEvent(SecretDataManager.GET_JSON_ERROR_EVENT);
        // The data is just the event name; AlbumSecretActivity reacts to the event type and never
        // reads it.
        event.setData((Object) SecretDataManager.GET_JSON_ERROR_EVENT);
        manager.dispatch(event);
    }

}
