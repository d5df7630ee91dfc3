/*
 * Turns a successful fetchBtoMessages reply into a BTO_JSON_KEY event on the owning
 * PraiseMessageModel, with the parsed DataCommentEntity as the event data, for
 * ShowPraiseMessageView's follow-up pages.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.DataCommentEntity;

class BtoModelResponseListener implements Response.Listener {

    final PraiseMessageModel owner;

    BtoModelResponseListener(PraiseMessageModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener receives Object, so a reply that is not a DataCommentEntity throws
        // ClassCastException here.
        deliverResult((DataCommentEntity) response);
    }

    public void deliverResult(DataCommentEntity dataMessagesEntity) {
        // toString runs before dispatch, so a null reply throws here and no event is sent.
        AppLog.error("onResponseShowPraiseMessageFragmentModel", dataMessagesEntity.toString() + "--------------------");
        BasicEvent event = new BasicEvent(PraiseMessageModel.BTO_JSON_KEY);
        event.setData(dataMessagesEntity);
        owner.dispatch(event);
    }
}
