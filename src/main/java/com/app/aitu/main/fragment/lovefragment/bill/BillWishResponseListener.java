/*
 * Forwards the InfoEntity parsed from a wish reply to the manager's subscribers as a KEY_WISH_JSON
 * event.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class BillWishResponseListener implements Response.Listener<InfoEntity> {
    final BillDataManager owner;

    BillWishResponseListener(BillDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InfoEntity infoEntity) {
        this.handleWishResponse(infoEntity);
    }

    public void handleWishResponse(InfoEntity infoEntity){
        AppLog.error("onResponse",infoEntity.toString() + "--------------------");
        BasicEvent event = new BasicEvent(BillDataManager.KEY_WISH_JSON);
        // The parsed entity itself is the event data. onResponse only delegates here, so calling
        // handleWishResponse directly dispatches the same event.
        event.setData(infoEntity);
        owner.dispatch(event);
    }
}
