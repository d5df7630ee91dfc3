/*
 * Turns a failed bind request into a BIND_JSON_STRING_ERROR event dispatched from the owning
 * loader. The event's data is just its type string, and the Volley error is dropped.
 */
package com.app.aitu.main.addlove;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindErrorListener implements Response.ErrorListener  {
    final AddLoveDataLoader owner;

    BindErrorListener(AddLoveDataLoader owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        BasicEvent e = new BasicEvent(owner.BIND_JSON_STRING_ERROR);
        e.setData(owner.BIND_JSON_STRING_ERROR);
        owner.dispatch(e);
    }
}
