/*
 * Turns any Volley failure into the model's error event. The VolleyError is dropped, and the event
 * carries a fixed string equal to GET_JSON_STRING_ERROR_EVENT before it is dispatched to the
 * model's listeners.
 */
package com.app.aitu.main;

import com.telnelio.event.BasicEvent;
import com.android.volley.VolleyError;
import com.android.volley.Response;

class JsonErrorListener implements Response.ErrorListener {
    final MainModel model;
    JsonErrorListener(MainModel model) { this.model = model;}
    @Override
    public void onErrorResponse(VolleyError error) {
        BasicEvent event = new BasicEvent(MainModel.GET_JSON_STRING_ERROR_EVENT);
        event.setData((Object) "Get_JsonString_Error");
        model.dispatch(event);
    }

}
