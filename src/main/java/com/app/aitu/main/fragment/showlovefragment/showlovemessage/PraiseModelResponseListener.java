/*
 * Turns a successful fetchPraiseMessages reply into a PRAISE_JSON_KEY event on the owning
 * PraiseMessageModel, carrying the parsed DataCommentEntity for the first-page load in
 * ShowPraiseMessageView.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.DataCommentEntity;

class PraiseModelResponseListener implements Response.Listener {

    final PraiseMessageModel owner;

    PraiseModelResponseListener(PraiseMessageModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener gets Object; a reply of another type throws ClassCastException here.
        deliverResult((DataCommentEntity) response);
    }

    public void deliverResult(DataCommentEntity dataMessagesEntity) {
        // A null reply throws at toString, so no event is dispatched for it.
        AppLog.error("onResponseShowPraiseMessageFragmentModel", dataMessagesEntity.toString() + "--------------------");
        BasicEvent event = new BasicEvent(PraiseMessageModel.PRAISE_JSON_KEY);
        event.setData(dataMessagesEntity);
        owner.dispatch(event);
    }
}
