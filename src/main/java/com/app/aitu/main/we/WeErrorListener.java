/*
 * Turns any Volley failure of a WeInfoRequest call into a BasicEvent of type WE_ERROR_KEY, which
 * is dispatched through that request object.
 */
package com.app.aitu.main.we;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.android.volley.VolleyError;

// 请求失败的监听器
class WeErrorListener implements Response.ErrorListener {
    final WeInfoRequest presenter;

    WeErrorListener(WeInfoRequest presenter) {
        this.presenter = presenter;
         
     }

    @Override
    public void onErrorResponse(VolleyError error) {
  
    	BasicEvent event = new BasicEvent(WeInfoRequest.WE_ERROR_KEY);
        // The VolleyError is dropped and the event carries only the key string, so listeners learn
        // that the call failed but not why.
        event.setData((Object) WeInfoRequest.WE_ERROR_KEY);
        presenter.dispatch(event);
    }

     

    
}
