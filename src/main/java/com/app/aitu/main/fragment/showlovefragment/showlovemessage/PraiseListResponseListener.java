/*
 * Passes a successful reply on to the ShowLoveReplyDataManager it was built with, as an
 * "r_JsonString" event carrying the parsed InfoEntity.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.InfoEntity;

class PraiseListResponseListener implements Response.Listener {

    final ShowLoveReplyDataManager owner;

    PraiseListResponseListener(ShowLoveReplyDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of any other type throws ClassCastException in this cast.
        deliverResult((InfoEntity) response);
    }

    public void deliverResult(InfoEntity infoEntity) {
        // Calling toString on a null reply throws before any event is dispatched.
        AppLog.error("onResponse",infoEntity.toString() + "--------------------");
        BasicEvent event = new BasicEvent("r_JsonString");
        event.setData(infoEntity);
        owner.dispatch(event);
    }
}
