/*
 * Republishes the Volley success response of a user-info update. The response is cast to
 * InfoEntity rather than UserInfoEntity, logged, and dispatched through the UserInfoRepository as
 * a BasicEvent of type "update_JsonString" with the entity as its data.
 */
package com.app.aitu.main.userinfo;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class UserInfoUpdateListener implements Response.Listener {
    final UserInfoRepository presenter;

    UserInfoUpdateListener(UserInfoRepository presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onResponse(Object response) {
        // Any response that is not an InfoEntity throws ClassCastException here.
        deliverResult((InfoEntity) response);
    }

    /**
     * 获取成功之后分发事件
     * 
     * @param entity
     */
    public void deliverResult(InfoEntity entity) {

        Log.e("打印获取的数据", entity.toString() + "*----------------------");
        BasicEvent e = new BasicEvent("update_JsonString");
        e.setData(entity);
        presenter.dispatch(e);

    }
}
