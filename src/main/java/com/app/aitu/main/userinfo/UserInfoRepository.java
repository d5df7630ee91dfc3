/*
 * Sends the profile screen's network requests and reports results as events through the
 * EventDispatcher it extends. Fetch, update and logout go through NetworkUtils with a parser, a
 * success listener and one of the three error listeners, which dispatch the matching
 * *_ERROR_EVENT; the screens subscribe by these event type strings. The avatar upload instead
 * builds a signed multipart POST with AsyncHttpClient and hands the reply straight to the caller's
 * handler. One instance is kept in a static field and holds only the application context.
 */
package com.app.aitu.main.userinfo;

import android.content.Context;
import android.graphics.Bitmap;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.UserInfoParser;
import com.app.aitu.main.imageload.StringComparator;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserInfoRepository extends EventDispatcher {

    /**
     * Event type strings; each success/error pair is what listeners subscribe to for one request.
     */
    public static final String GET_INFO_EVENT = "Get_JsonString";
    public static final String GET_INFO_ERROR_EVENT = "Get_JsonString_Error";

    public static final String UPDATE_INFO_EVENT = "update_JsonString";
    public static final String UPDATE_INFO_ERROR_EVENT = "update_JsonString_Error";

    public static final String LOGOUT_EVENT = "e_JsonString";
    public static final String LOGOUT_ERROR_EVENT = "e_JsonString_Error";

    /**
     * Created on first getInstance; the first caller's context only supplies the application
     * context.
     */
    private static UserInfoRepository instance;
    private Response.ErrorListener getInfoErrorListener = new GetInfoErrorListener(this);
    private Response.ErrorListener updateInfoErrorListener = new UpdateInfoErrorListener(this);
    private Response.ErrorListener logoutErrorListener = new LogoutErrorListener(this);
	private Context context;

    public static UserInfoRepository getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoRepository(context);
        }
        return instance;
    }

    private UserInfoRepository(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity.
        this.context=context.getApplicationContext();
    }

    /**
     * 上传头像
     */
    public void uploadUserInfo(Context context, Bitmap bitmap, TreeMap<String, String> paramMap,
            AsyncHttpResponseHandler responseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        // Sorted by StringComparator so the signature string is built in a fixed key order.
        Map<String, String> map = new TreeMap<String, String>(new StringComparator());
        map.putAll(ApiUrlBuilder.commonParams(context));
        // Added after the common parameters, so a caller key with the same name overrides the
        // common value.
        map.putAll(paramMap);
        RequestParams params = new RequestParams();
        String sign = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The avatar key is only a marker: its value is replaced by the bitmap stream, skipped
            // when the bitmap is null, and always left out of the signature.
            if (key.equals("avatar")) {
                if (bitmap != null) {
                    params.put(key, ApiUrlBuilder.bitmapToStream(bitmap));
                }
            } else {
                params.put(key, value);
                // Each signed pair is appended as key=value&; for entries a=1 and b=2 this builds
                // "a=1&b=2&".
                sign = new StringBuilder(String.valueOf(sign)).append(key).append("=").append(value)
                        .append("&").toString();
            }
        }
        // The trailing & is cut and the user's token appended before MD5, so the example signs
        // "a=1&b=2" plus the token. At least one signed entry is required, otherwise substring
        // gets -1; submitChanges always adds userId.
        params.put(
                "sign",
                ApiUrlBuilder.md5(new StringBuilder(String.valueOf(sign.substring(0,
                        sign.length() - 1))).append(UserPrefs.getToken(this.context)).toString()));
        AsyncHttpClient aAsyncFormDataRequestClient = new AsyncHttpClient();
        aAsyncFormDataRequestClient.post(ApiUrlBuilder.setInfoUrl, params,
                responseHandler);
    }

    /**
     * The result arrives asynchronously: the parsed UserInfoEntity goes to the listener from
     * createGetInfoListener, a failure to GetInfoErrorListener.
     */
    public void fetchUserInfo(Context context, String userId) {
        // An empty parameter map; the user id travels in the URL built just below.
        HashMap<String, Object> params = new HashMap<String, Object>();
        String requestUrl = ApiUrlBuilder.buildUserInfoUrl(context, userId);
        AppLog.error("打印最後的Url",
                new StringBuilder(String.valueOf(requestUrl)).append(
                        "--------------------").toString());
        NetworkUtils.sendMapRequest(requestUrl, 0,
                params, createGetInfoListener(),getInfoErrorListener, false, new UserInfoParser(), "getInitData");
    }

    /**
     * A new success listener per request, bound to this repository.
     */
    private Response.Listener<UserInfoEntity> createGetInfoListener() {
        return new UserInfoGetListener(this);
    }

    /**
     * The fields to change are encoded into the URL; the response is parsed with InfoParser into
     * an InfoEntity.
     */
    public void updateUserInfo(Map<String, String> param) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String requestUrl = ApiUrlBuilder.buildPrivateListFromParamsUrl(context, param);
        AppLog.error("打印最後的Url",
                new StringBuilder(String.valueOf(requestUrl)).append(
                        "--------------------").toString());
        NetworkUtils.sendMapRequest(requestUrl, 0,
                params, createUpdateListener(), updateInfoErrorListener, false, new InfoParser(), "getInitData");
    }

    private Response.Listener<InfoEntity> createUpdateListener() {
        return new UserInfoUpdateListener(this);
    }

    /**
     * Like fetchUserInfo, this parses the reply with UserInfoParser, but success goes to
     * UserInfoEditListener and failure to LogoutErrorListener.
     */
    public void logout(Context context, String userId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String requestUrl = ApiUrlBuilder.buildLogoutUrl(context, userId);
        AppLog.error("打印最後的Url",
                new StringBuilder(String.valueOf(requestUrl)).append(
                        "--------------------").toString());
        NetworkUtils.sendMapRequest(requestUrl, 0,
                params, createLogoutListener(), logoutErrorListener, false, new UserInfoParser(), "getInitData");
    }

    private Response.Listener<UserInfoEntity> createLogoutListener() {
        return new UserInfoEditListener(this);
    }

}
