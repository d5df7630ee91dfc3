/*
 * Receives the parsed DataLoveEntity for the message list, logs it, and dispatches it as GET_EVENT
 * through SecretListRequester for SecretListActivity to render.
 */
package com.app.aitu.main.secretlist;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveEntity;

class ListResponseListener implements Response.Listener<DataLoveEntity> {
    final SecretListRequester requester;

    ListResponseListener(SecretListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(DataLoveEntity response) {
        dispatchList(response);
    }
    
    /**
     * 发送给监听者
     * @param response
     */
    public void dispatchList(DataLoveEntity response) {
    	// Calls toString on the response, so a null response throws here before any event is sent.
    	AppLog.error("onResponse", response.toString()+"--------------------");
        BasicEvent event = new BasicEvent(SecretListRequester.GET_EVENT);
        event.setData(response);
        requester.dispatch(event);
    }
    
}
