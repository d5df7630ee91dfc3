/*
 * Sends a login request for a mobile number and password through one shared requester, passing
 * parsed user info to a success listener and failures to an error listener, both constructed with
 * this requester.
 */
package com.app.aitu.main.login;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.UserInfoParser;

import java.util.HashMap;

/**
 * 登录请求文件
 */
public class LoginRequester extends EventDispatcher {

    public static final String EVENT_GET_JSON_STRING = "Get_JsonString";
    public static final String EVENT_GET_JSON_STRING_ERROR = "Get_JsonString_Error";

    private static LoginRequester instance;
    private Response.ErrorListener errorListener = new LoginErrorListener(this);
    private Context context;

    public static LoginRequester getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new LoginRequester(context);
        }

        return instance;
    }

    private LoginRequester(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public void requestLogin(String mobile, String password) {
        HashMap<String, Object> params = new HashMap<>();

        String url = ApiUrlBuilder.buildLoginUrl(context, mobile, password, UserPrefs.getRegistrationId(context), params);

        NetworkUtils.sendMapRequest(url, 1, params, createResponseListener(), errorListener, false,
                new UserInfoParser(), "getInitData");
    }

    /**
     * Each request gets a new success listener, while all requests share the one error listener
     * field.
     */
    private Response.Listener<UserInfoEntity> createResponseListener() {
        return new LoginSuccessListener(this);
    }
}
