/*
 * Volley success callback that casts the reply to DataLoveEntity, logs it, and forwards it through
 * the shared LoveDataLoader as a "Get_JsonString" event for the loader's registered listeners.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveEntity;

class GetJsonListener implements Response.Listener{

    final LoveDataLoader fragment;

    GetJsonListener(LoveDataLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // Any reply that is not a DataLoveEntity throws ClassCastException at this cast.
        dispatchJson((DataLoveEntity) o);
    }

    public void dispatchJson(DataLoveEntity data){
        AppLog.error("onResponse", data.toString()+"--------------------");
        BasicEvent event = new BasicEvent("Get_JsonString");
        event.setData(data);
        fragment.dispatch(event);
    }
}
