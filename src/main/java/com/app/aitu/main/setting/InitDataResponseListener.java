/*
 * Receives the parsed response of the init-data request and re-dispatches it on the loader as an
 * EVENT_SUCCESS event carrying the entity.
 */
package com.app.aitu.main.setting;

import com.android.volley.Response;
import com.telnelio.event.BasicEvent;
import com.app.aitu.main.dao.AppInfoEntity;

class InitDataResponseListener implements Response.Listener {
    final InitDataLoader loader;

    InitDataResponseListener(InitDataLoader initDataLoader) {
        loader =initDataLoader;
    }

    @Override
    public void onResponse(Object response) {
        // The cast relies on InitDataLoader building the request with an AppInfoParser.
        deliverResult((AppInfoEntity) response);
    }

    public void deliverResult(AppInfoEntity data) {
        BasicEvent event = new BasicEvent(InitDataLoader.EVENT_SUCCESS);
        event.setData(data);
        loader.dispatch(event);
    }
}
