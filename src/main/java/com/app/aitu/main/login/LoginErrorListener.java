/*
 * Volley error callback for login: it ignores the VolleyError's details and has the given
 * dispatcher send EVENT_GET_JSON_STRING_ERROR with a fixed string as its data, which LoginActivity
 * answers with a failure toast.
 */
package com.app.aitu.main.login;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LoginErrorListener implements Response.ErrorListener {
    final EventDispatcher requester;

    public LoginErrorListener(EventDispatcher loginRequester) {
        requester = loginRequester;
    }

    public void onErrorResponse(VolleyError volleyerror) {
        BasicEvent basicevent = new BasicEvent(LoginRequester.EVENT_GET_JSON_STRING_ERROR);
        basicevent.setData((Object) "Get_JsonString_Error");
        requester.dispatch(basicevent);
    }
}
