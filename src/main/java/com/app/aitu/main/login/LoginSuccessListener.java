/*
 * Volley success callback for login: it logs the parsed UserInfoEntity and has the given
 * dispatcher send EVENT_GET_JSON_STRING with the entity as its data, leaving the OK-code check to
 * the listener.
 */
package com.app.aitu.main.login;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;

public class LoginSuccessListener implements Response.Listener<UserInfoEntity> {
    final EventDispatcher requester;

    public LoginSuccessListener(EventDispatcher requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(UserInfoEntity response) {
        dispatchResult(response);
    }

    /**
     * Can also be called directly with an entity; a null one throws at the toString call before
     * anything is dispatched.
     */
    public void dispatchResult(UserInfoEntity posts) {
        AppLog.error("打印获取的数据", posts.toString() + "*----------------------");
        BasicEvent event = new BasicEvent(LoginRequester.EVENT_GET_JSON_STRING);
        event.setData(posts);
        requester.dispatch(event);
    }

}
