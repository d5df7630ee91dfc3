/*
 * Wraps the parsed AppInfoEntity from a successful request in GET_JSON_STRING_EVENT and dispatches
 * it on the model, where MainActivity passes it to MainMediator.handleInitData.
 */
package com.app.aitu.main;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.AppInfoEntity;

class JsonResponseListener implements Response.Listener<AppInfoEntity> {
    final MainModel model;

    JsonResponseListener(MainModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(AppInfoEntity appInfoEntity) {
        postResult(appInfoEntity);
    }

    public void postResult(AppInfoEntity appInfoEntity){
        BasicEvent event = new BasicEvent(MainModel.GET_JSON_STRING_EVENT);
        event.setData(appInfoEntity);
        model.dispatch(event);
    }
}
