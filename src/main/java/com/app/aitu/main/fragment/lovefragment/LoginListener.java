/*
 * Volley success callback for login that casts the reply to UserInfoEntity, logs it, and hands it
 * to the shared LoveDataLoader as a "login_JsonString" event for its listeners.
 */
package com.app.aitu.main.fragment.lovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

class LoginListener implements Response.Listener{

    final LoveDataLoader fragment;

    LoginListener(LoveDataLoader fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        // A null reply would throw NullPointerException at data.toString() in dispatchLogin.
        dispatchLogin((UserInfoEntity) o);
    }

    public void dispatchLogin(UserInfoEntity data){
        AppLog.error("打印获取的数据",data.toString()+"*----------------------");
        BasicEvent event = new BasicEvent("login_JsonString");
        event.setData(data);
        fragment.dispatch(event);
    }
}
