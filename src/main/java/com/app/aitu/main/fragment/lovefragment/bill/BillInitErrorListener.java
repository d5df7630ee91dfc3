/*
 * Reports a failed bill-info request by dispatching KEY_BILL_JSON_ERROR from the owning manager.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BillInitErrorListener implements Response.ErrorListener {
    final BillDataManager owner;

    BillInitErrorListener(BillDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse","--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent(BillDataManager.KEY_BILL_JSON_ERROR);
        // The data is the key string itself, not the VolleyError, so subscribers learn only that
        // this request failed.
        event.setData((Object) BillDataManager.KEY_BILL_JSON_ERROR);
        owner.dispatch(event);
    }
}
