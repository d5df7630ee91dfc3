/*
 * Turns a failed init-data request into an error event on the loader, so listeners learn of
 * failure through the same dispatch path as success.
 */
package com.app.aitu.main.setting;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class InitDataErrorListener implements Response.ErrorListener {
    final InitDataLoader loader;

    InitDataErrorListener(InitDataLoader initDataLoader) {
        loader =initDataLoader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasicEvent event = new BasicEvent(InitDataLoader.EVENT_ERROR);
        event.setData((Object) InitDataLoader.EVENT_ERROR);
        loader.dispatch(event);
    }
}
