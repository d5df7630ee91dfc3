/*
 * Turns a failed fetchPraiseMessages request into a PRAISE_ERROR_JSON_KEY event on the owning
 * PraiseMessageModel, so that first-page listeners can react to the failure.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class PraiseModelErrorListener implements Response.ErrorListener {

    final PraiseMessageModel owner;

    PraiseModelErrorListener(PraiseMessageModel owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent(PraiseMessageModel.PRAISE_ERROR_JSON_KEY);
        // The key doubles as the payload; the VolleyError message is only logged, never handed to
        // listeners.
        event.setData((Object) PraiseMessageModel.PRAISE_ERROR_JSON_KEY);
        owner.dispatch(event);
    }
}
