/*
 * Volley success callback for SecretDataManager's request: it logs the parsed result and
 * dispatches it as GET_JSON_EVENT data.
 */
package com.app.aitu.main.album.secret;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveShowEntity;

class SuccessResponseListener implements Response.Listener {
    final SecretDataManager manager;

    SuccessResponseListener(SecretDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Object arg0) {
        // The raw listener receives an Object. The cast assumes the parser produced a
        // DataLoveShowEntity, which AlbumSecretActivity casts back from the event.
        dispatchResponse((DataLoveShowEntity) arg0);
    }

    public void dispatchResponse(DataLoveShowEntity dataLovePage)
    {
        AppLog.error("onResponse", dataLovePage.toString() + "--------------------");
        BasicEvent event = new BasicEvent(SecretDataManager.GET_JSON_EVENT);
        event.setData(dataLovePage);
        manager.dispatch(event);
    }
}
