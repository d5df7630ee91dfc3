/*
 * Forwards the parsed BillInfoEntity to the manager's subscribers as a KEY_BILL_JSON event.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillInfoEntity;

class BillInitResponseListener implements Response.Listener<BillInfoEntity> {
    final BillDataManager owner;

    BillInitResponseListener(BillDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BillInfoEntity billInfo) {
        this.handleBillInfo(billInfo);
    }

    public void handleBillInfo(BillInfoEntity billInfo){
        AppLog.error("onResponse",billInfo.toString() + "--------------------");
        BasicEvent event = new BasicEvent(BillDataManager.KEY_BILL_JSON);
        // The parsed entity itself is the event data. onResponse only delegates here, so calling
        // handleBillInfo directly dispatches the same event.
        event.setData(billInfo);
        owner.dispatch(event);
    }
}
