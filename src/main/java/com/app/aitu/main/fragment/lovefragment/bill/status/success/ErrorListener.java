/*
 * Turns a failed Volley request into a JSON_ERROR_KEY event dispatched on the loader; the event's
 * data is the key string itself, and the error's message is only logged.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status.success;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener{

    final BillStatusLoader loader;

    ErrorListener(BillStatusLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent(BillStatusLoader.JSON_ERROR_KEY);
        event.setData(BillStatusLoader.JSON_ERROR_KEY);
        loader.dispatch(event);
    }
}
