/*
 * Turns a successful Volley response for an edit of the user's basic info into an event. The
 * response is cast to UserInfoEntity, logged, and wrapped in a BasicEvent of type "e_JsonString",
 * which is dispatched through the UserInfoRepository given at construction.
 */
package com.app.aitu.main.userinfo;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

//修改用户基本信息的监听器
class UserInfoEditListener implements  Response.Listener {

  
    final UserInfoRepository presenter;
 
    UserInfoEditListener(UserInfoRepository presenter) {
  
        this.presenter = presenter;
 
     }

    @Override
    public void onResponse(Object response) {
 
        // The response must be a UserInfoEntity; any other type throws ClassCastException here.
        deliverEntity((UserInfoEntity)response);
    }
      
    /**
     * 获取成功之后分发事件
     * @param entity
     */
    public void deliverEntity(UserInfoEntity entity) {
 
        // A null entity fails here on toString, so no event is dispatched for it.
        Log.e("打印获取的数据",entity.toString()+"*----------------------");
        BasicEvent e = new BasicEvent("e_JsonString");
        e.setData(entity);
        presenter.dispatch(e);
  
    }

    
}
