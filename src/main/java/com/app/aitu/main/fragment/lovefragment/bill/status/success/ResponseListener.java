/*
 * Receives the parsed reply to the loader's request, casts it to BillInfoEntity and dispatches it
 * on the loader as the data of a JSON_KEY event, which BillStatusSuccessActivity binds to its
 * page.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status.success;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillInfoEntity;

class ResponseListener implements Response.Listener{

    final BillStatusLoader loader;

    ResponseListener(BillStatusLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object object) {
        publishResult((BillInfoEntity) object);
    }

    public void publishResult(BillInfoEntity billInfo) {
        AppLog.error("onResponse", billInfo.toString() + "--------------------");
        BasicEvent event = new BasicEvent(BillStatusLoader.JSON_KEY);
        event.setData(billInfo);
        loader.dispatch(event);
    }
}
