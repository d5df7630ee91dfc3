/*
 * Bridges a successful detail request to the requester's event channel: onResponse hands the
 * parsed ShowLoveEntity to dispatchDetail, which wraps it in a GET_EVENT event and dispatches it
 * through the requester.
 */
package com.app.aitu.main.secretdetail;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.ShowLoveEntity;

class DetailResponseListener implements Response.Listener<ShowLoveEntity> {
    final SecretDetailRequester requester;

    DetailResponseListener(SecretDetailRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(ShowLoveEntity response) {
        dispatchDetail(response);
    }
    
    /**
     * 发送给监听者
     * @param response
     */
    public void dispatchDetail(ShowLoveEntity response) {
        // Listeners read the entity back with getData and cast it to ShowLoveEntity.
        BasicEvent event = new BasicEvent(SecretDetailRequester.GET_EVENT);
        event.setData(response);
        requester.dispatch(event);
    }
    
}
