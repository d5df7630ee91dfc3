/*
 * Passes a successful profile reply on to the owning UsDataModel as a GET_JSON_KEY event carrying
 * the parsed UserInfoEntity, which UsFragment then handles.
 */
package com.app.aitu.main.fragment.usfragment;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

 class UsResponseListener implements Response.Listener {

    final UsDataModel owner;

    UsResponseListener(UsDataModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // A reply of another type throws ClassCastException here.
        deliverResult((UserInfoEntity) response);
    }

    public void deliverResult(UserInfoEntity userInfoEntity) {
        // toString runs first, so a null reply throws and no event is dispatched.
        Log.e("打印获取的数据", userInfoEntity.toString() + "*----------------------");
        BasicEvent event = new BasicEvent(UsDataModel.GET_JSON_KEY);
        event.setData(userInfoEntity);
        owner.dispatch(event);
    }
}
