/*
 * Turns any Volley failure on the about loader's requests into a BIND_JSON_STRING_ERROR event
 * dispatched from that loader. The error itself is not passed on.
 */
package com.app.aitu.main.about;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class AboutErrorListener implements Response.ErrorListener  {
    final AboutDataLoader owner;

    AboutErrorListener(AboutDataLoader owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        BasicEvent e = new BasicEvent(owner.BIND_JSON_STRING_ERROR);
        e.setData(owner.BIND_JSON_STRING_ERROR);
        owner.dispatch(e);
    }
}
