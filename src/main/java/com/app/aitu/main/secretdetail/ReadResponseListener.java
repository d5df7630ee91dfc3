/*
 * Relays the parsed InfoEntity from a mark-as-read request: onResponse passes it to dispatchRead,
 * which wraps it in a READ_EVENT event on the requester.
 */
package com.app.aitu.main.secretdetail;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class ReadResponseListener implements Response.Listener<InfoEntity> {
    final SecretDetailRequester requester;

    ReadResponseListener(SecretDetailRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(InfoEntity response) {
        dispatchRead(response);
    }
    
    /**
     * 发送给监听者
     * @param response
     */
    public void dispatchRead(InfoEntity response) {
        // SecretDetailActivity shows a success toast on this type without reading the entity.
        BasicEvent event = new BasicEvent(SecretDetailRequester.READ_EVENT);
        event.setData(response);
        requester.dispatch(event);
    }
    
}
