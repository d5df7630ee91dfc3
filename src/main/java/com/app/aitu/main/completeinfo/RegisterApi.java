/*
 * Sends registration and initial-login requests to the server. register builds a key-sorted
 * parameter map from common parameters and the form fields, signs it with an MD5 digest, and posts
 * it as multipart form data, with the avatar sent as a file part. fetchInitData builds a login URL
 * and sends a request whose success and error listeners are both constructed with this dispatcher.
 * One instance is kept, bound to the application context.
 */
package com.app.aitu.main.completeinfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.UserInfoParser;
import com.app.aitu.main.imageload.StringComparator;
import com.app.aitu.main.login.LoginErrorListener;
import com.app.aitu.main.login.LoginSuccessListener;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RegisterApi extends EventDispatcher {

    public static final String EVENT_GET_JSON = "Get_JsonString";
    /**
     * 错误请求
     */
    public static final String EVENT_GET_JSON_ERROR = "Get_JsonString_Error";

    public static final String EVENT_GETLO_JSON = "Getlo_JsonString";
    public static final String EVENT_GETLO_JSON_ERROR = "Getlo_JsonString_Error";
    private static RegisterApi instance;
    private Context context;
    /**
     * One error listener is created with the instance and reused for every fetchInitData request.
     */
    private Response.ErrorListener responseListener = new LoginErrorListener(this);

    /**
     * The first caller's context sets the stored context; later calls return the same instance and
     * ignore their argument.
     */
    public static RegisterApi getInstance(Context context) {
        if (instance == null) {
            instance = new RegisterApi(context);
        }
        return instance;
    }

    private RegisterApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register(Context context, String mobile, String authCode, String nickName, String pwd,
                         String gender, Bitmap avatar, String channelId, AsyncHttpResponseHandler responseHandler) {
        // The comparator fixes the key order used to build the sign string, and a later put with
        // an existing key replaces the earlier value.
        Map<String, String> params = new TreeMap<String, String>(new StringComparator());
        params.putAll(ApiUrlBuilder.commonParams(context));
        params.put("mobile", mobile);
        params.put("authCode", authCode);
        params.put("nickName", nickName);
        // The password is sent only as its MD5 hash.
        params.put("password", ApiUrlBuilder.md5(pwd));
        AppLog.error("打印注册信息", mobile + "::" + authCode + "::" + nickName + "::" + "***" + "::" + gender + "::" + channelId);
        if (!DataUtils.isNullOrEmpty(gender)) {
            params.put("gender", gender);
        }
        // The empty value only reserves the key so the loop below reaches it; the avatar is never
        // part of the signature.
        if (null != avatar) {
            params.put("avatar", "");
        }
        params.put("registrationId", channelId);
        RequestParams rp = new RequestParams();
        String sign = "";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if ("avatar".equals(key)) {
                if (null != avatar) {
                    rp.put(key, ApiUrlBuilder.bitmapToStream(avatar), "jpg");
                }
            } else {
                // Each non-avatar entry is appended as key=value& in map order and also sent as a
                // plain form field.
                sign += key + "=" + value + "&";
                rp.put(key, value);
            }
        }
        // Drops the trailing '&' and appends the suffix, so entries a=1 and b=2 give "a=1&b=2aitu"
        // before hashing.
        sign = sign.trim().substring(0, sign.length() - 1) + "aitu";
        String md5 = ApiUrlBuilder.md5(sign);
        AppLog.error("打印sign的值", md5);
        rp.put("sign", md5);
        // The response goes only to the caller's handler and is not dispatched as an event.
        new com.loopj.android.http.AsyncHttpClient().post(ApiUrlBuilder.registerUrl, rp, responseHandler);
    }

    public void fetchInitData(String mobile, String password) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String loginUrl = ApiUrlBuilder.buildLoginUrl(context, mobile, password, UserPrefs.getRegistrationId(context), params);
        AppLog.error("打印最後的Url", "--------------------");

        // The response is parsed into a UserInfoEntity, which is delivered to a new
        // LoginSuccessListener; failures go to the shared error listener.
        NetworkUtils.sendMapRequest(loginUrl, 1, params,
                createResponseListener(), responseListener, false, new UserInfoParser(), "getInitData");
    }

    private Response.Listener<UserInfoEntity> createResponseListener() {
        return new LoginSuccessListener(this);
    }
}
