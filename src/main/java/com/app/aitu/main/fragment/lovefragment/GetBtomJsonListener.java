/*
 * Volley success callback that casts the parsed reply to DataLoveEntity, logs it, and re-emits it
 * through the shared LoveDataLoader as a "Get_btom_JsonString" event to whatever listeners that
 * loader holds.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveEntity;

class GetBtomJsonListener implements Response.Listener{

    final LoveDataLoader fragment;

    GetBtomJsonListener(LoveDataLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // A reply of any other type throws ClassCastException here; a null reply fails at toString
        // below.
        dispatchBtomJson((DataLoveEntity) o);
    }

    public void dispatchBtomJson(DataLoveEntity data){
        AppLog.error("onResponse", data.toString() + "--------------------");
        BasicEvent event = new BasicEvent("Get_btom_JsonString");
        event.setData(data);
        fragment.dispatch(event);
    }
}
