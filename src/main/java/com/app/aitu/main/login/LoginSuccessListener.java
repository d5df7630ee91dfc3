package com.app.aitu.main.login;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

class LoginSuccessListener implements Response.Listener<UserInfoEntity> {
    final LoginRequester requester;

    LoginSuccessListener(LoginRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        dispatchResult(response);
    }

    public void dispatchResult(UserInfoEntity posts) {
        AppLog.error("打印获取的数据", posts.toString() + "*----------------------");
        BasicEvent event = new BasicEvent(LoginRequester.EVENT_GET_JSON_STRING);
        event.setData(posts);
        requester.dispatch(event);
    }

}
