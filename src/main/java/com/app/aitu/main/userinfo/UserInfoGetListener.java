/*
 * Receives the Volley success response for fetching the current user's basic info and republishes
 * it. The response is cast to UserInfoEntity, logged, and dispatched through the repository as a
 * BasicEvent of type "Get_JsonString" that carries the entity.
 */
package com.app.aitu.main.userinfo;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

/**
 * 获取当前用户基本信息的监听器
 * 
 */
class UserInfoGetListener implements Response.Listener {
    final UserInfoRepository presenter;

    UserInfoGetListener(UserInfoRepository presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onResponse(Object response) {
        deliverEntity((UserInfoEntity) response);
    }

    /**
     * 获取成功之后分发事件
     * 
     * @param entity
     */
    public void deliverEntity(UserInfoEntity entity) {

        Log.e("打印获取的数据", entity.toString() + "*----------------------");
        // Listeners on the repository tell this result apart from the edit and update results only
        // by this type string.
        BasicEvent e = new BasicEvent("Get_JsonString");
        e.setData(entity);
        presenter.dispatch(e);
    }

}
