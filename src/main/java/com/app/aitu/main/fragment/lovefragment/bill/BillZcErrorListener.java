/*
 * Reports a failed loadZc request by dispatching KEY_ZC_JSON_ERROR from the owning manager.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillZcErrorListener implements Response.ErrorListener {
    final BillDataManager owner;

    BillZcErrorListener(BillDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse","--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent(BillDataManager.KEY_ZC_JSON_ERROR);
        // The data is the key string rather than the VolleyError, so subscribers learn only that
        // this request failed.
        event.setData((Object) BillDataManager.KEY_ZC_JSON_ERROR);
        owner.dispatch(event);
    }
}
