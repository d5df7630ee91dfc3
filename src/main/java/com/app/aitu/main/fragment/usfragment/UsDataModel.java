/*
 * Process-wide model that fetches a user's profile and reports the result as events on itself.
 * GET_JSON_KEY carries the parsed UserInfoEntity, and GET_JSON_ERROR_KEY marks a failure.
 * fetchUserInfo attaches a fresh UsResponseListener and the shared UsErrorListener to each
 * request. postDelayedRefresh schedules a JsonStringTask on the main thread.
 */
package com.app.aitu.main.fragment.usfragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.UserInfoParser;

import java.util.HashMap;

public class UsDataModel extends EventDispatcher {

    public static final String GET_JSON_KEY = "Get_JsonString";
    public static final String GET_JSON_ERROR_KEY = "Get_JsonString_Error";
    private static UsDataModel instance;

    public static UsDataModel getInstance(Context context) {
        if (instance == null) {
            instance = new UsDataModel(context);
        }
        return instance;
    }

    private Response.ErrorListener errorListener = new UsErrorListener(this);
    /**
     * Bound to the main looper, so the delayed task runs on the UI thread whichever thread calls
     * postDelayedRefresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context argument is not kept; fetchUserInfo takes its own context on each call.
     */
    private UsDataModel(Context context) {
    }

    public void fetchUserInfo(Context context, String userId) {
        // The map is sent empty; the user id travels in the URL built below.
        HashMap<String, Object> p = new HashMap<String, Object>();
        String url = ApiUrlBuilder.buildUserInfoUrl(context, userId);
        AppLog.error("打印最後的Url", url + "--------------------");
        NetworkUtils.sendMapRequest(url, 0, p, createResponseListener(), errorListener, false,
                new UserInfoParser(), "getInitData");
    }

    private Response.Listener<UserInfoEntity> createResponseListener() {
        return new UsResponseListener(this);
    }

    public void postDelayedRefresh()
    {
        // Runs JsonStringTask 3000 ms, that is three seconds, after the call.
        handler.postDelayed(new JsonStringTask(this),3000);
    }

}
