/*
 * Turns a failed fetchBtoMessages request into an event on the PraiseMessageModel it was built
 * with, so that listeners registered for BTO_ERROR_JSON_KEY learn of the failure.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class BtoModelErrorListener implements Response.ErrorListener {

    final PraiseMessageModel owner;

    BtoModelErrorListener(PraiseMessageModel owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent(PraiseMessageModel.BTO_ERROR_JSON_KEY);
        // The payload is the key string itself, so listeners get no VolleyError details; those go
        // only to the log line above.
        event.setData((Object) PraiseMessageModel.BTO_ERROR_JSON_KEY);
        owner.dispatch(event);
    }
}
