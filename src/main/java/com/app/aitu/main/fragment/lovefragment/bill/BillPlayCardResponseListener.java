/*
 * Forwards the InfoEntity parsed from a check-in reply to the manager's subscribers as a
 * KEY_PLAY_CARD_JSON event.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class BillPlayCardResponseListener implements Response.Listener<InfoEntity> {
    final BillDataManager owner;

    BillPlayCardResponseListener(BillDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InfoEntity infoEntity) {
        this.handleCardResponse(infoEntity);
    }

    public void handleCardResponse(InfoEntity infoEntity){
        AppLog.error("onResponse",infoEntity.toString() + "--------------------");
        BasicEvent event = new BasicEvent(BillDataManager.KEY_PLAY_CARD_JSON);
        // The parsed entity itself is the event data. onResponse only delegates here, so calling
        // handleCardResponse directly dispatches the same event.
        event.setData(infoEntity);
        owner.dispatch(event);
    }
}
