/*
 * Logs the parsed reply to the auth-code request and dispatches it as the data of an
 * ACTION_GET_JSON event, which RegisterActivity.onEvent then checks for OK_CODE.
 */
package com.app.aitu.main.register;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class RegisterResponseListener implements Response.Listener {
    final RegisterRequester request;

    RegisterResponseListener(RegisterRequester request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the reply is cast to InfoEntity.
        handleResponse((InfoEntity) response);
    }

    public void handleResponse(InfoEntity infoEntity) {
        AppLog.error("打印获取的数据", infoEntity.toString() + "*----------------------");

        BasicEvent event = new BasicEvent(RegisterRequester.ACTION_GET_JSON);
        event.setData(infoEntity);
        this.request.dispatch(event);
    }
}
