/*
 * Turns any failed profile request into a GET_JSON_ERROR_KEY event on the owning UsDataModel, so
 * that UsFragment can stop spinners and offer a retry.
 */
package com.app.aitu.main.fragment.usfragment;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class UsErrorListener implements Response.ErrorListener {

    final UsDataModel owner;

    UsErrorListener(UsDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasicEvent event = new BasicEvent(UsDataModel.GET_JSON_ERROR_KEY);
        // The key is reused as the payload, and the VolleyError itself is dropped.
        event.setData((Object) UsDataModel.GET_JSON_ERROR_KEY);
        owner.dispatch(event);
    }
}
