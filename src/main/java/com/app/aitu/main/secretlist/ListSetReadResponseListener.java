/*
 * Relays the InfoEntity returned by the mark-all-read request as SETRD_EVENT; SecretListActivity
 * compares its code with AppConstants.OK_CODE and only logs the outcome.
 */
package com.app.aitu.main.secretlist;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class ListSetReadResponseListener implements Response.Listener<InfoEntity> {
    final SecretListRequester requester;

    ListSetReadResponseListener(SecretListRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(InfoEntity response) {
        dispatchSetRead(response);
    }
    
    /**
     * 发送给监听者
     * @param response
     */
    public void dispatchSetRead(InfoEntity response) {
    	// toString is called before dispatch, so a null entity would throw and no event would be
    	// sent.
    	AppLog.error("onResponse", response.toString()+"--------------------");
        BasicEvent event = new BasicEvent(SecretListRequester.SETRD_EVENT);
        event.setData(response);
        requester.dispatch(event);
    }
    
}
