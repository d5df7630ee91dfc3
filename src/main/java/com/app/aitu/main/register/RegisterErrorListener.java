/*
 * Turns any Volley failure of the auth-code request into a "Get_JsonString_Error" event that the
 * RegisterRequester dispatches; the event's data is that name string, not the error.
 */
package com.app.aitu.main.register;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener {
    final RegisterRequester request;

    RegisterErrorListener(RegisterRequester request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        BasicEvent event = new BasicEvent("Get_JsonString_Error");
        event.setData((Object) "Get_JsonString_Error");
        this.request.dispatch(event);
    }
}
