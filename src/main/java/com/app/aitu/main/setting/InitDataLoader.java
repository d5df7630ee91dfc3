/*
 * Lazily created singleton that sends the init-data request through the network helper and relays
 * the outcome as events. The success and error callbacks dispatch EVENT_SUCCESS or EVENT_ERROR on
 * this dispatcher, so callers register listeners for those types before calling requestInitData.
 */
package com.app.aitu.main.setting;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.android.volley.Response;
import com.app.aitu.main.dao.AppInfoEntity;
import com.app.aitu.main.dao.AppInfoParser;

import java.util.HashMap;

public class InitDataLoader extends EventDispatcher {

    public static final String EVENT_SUCCESS = "ut_JsonString";
    public static final String EVENT_ERROR = "ut_JsonString_Error";
    private Response.ErrorListener errorListener = new InitDataErrorListener(this);
    private Context context;
    private static InitDataLoader instance;

    /**
     * Not synchronized; the first caller's context creates the instance, and the contexts of later
     * callers are ignored.
     */
    public static InitDataLoader getInstance(Context context) {
        if (instance == null) {
            instance = new InitDataLoader(context);
        }
        return instance;
    }

    private InitDataLoader(Context context) {
        // Keeps the application context so the long-lived singleton does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }


    public void requestInitData() {
        HashMap<String, Object> cacheParams = new HashMap<String, Object>();
        NetworkUtils.sendMapRequest(ApiUrlBuilder.buildInitUrl(context, "20"), 0,
                cacheParams, createSuccessListener(), errorListener, false, new AppInfoParser(), "getInitData");
    }

    private Response.Listener<AppInfoEntity> createSuccessListener() {
        return new InitDataResponseListener(this);
    }
}
