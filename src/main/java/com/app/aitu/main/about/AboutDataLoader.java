/*
 * Single shared loader that sends one kind of GET request through Volley and reports the outcome
 * as events dispatched from itself. A parsed InfoEntity goes out as BIND_JSON_STRING through the
 * response listener, and any failure goes out as BIND_JSON_STRING_ERROR through the error
 * listener. Subscribers register with addListener before calling request.
 */
package com.app.aitu.main.about;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class AboutDataLoader extends EventDispatcher {
    public static final String BIND_JSON_STRING = "bind_JsonString";
    public static final String BIND_JSON_STRING_ERROR = "bind_JsonString_Error";
    private Context context;
    private static AboutDataLoader mInstance;
    /**
     * Created once in the constructor and shared by every request this loader sends.
     */
    private Response.ErrorListener errorListener;


    /**
     * 获得一个AboutDataLoader数据加载器的实例(只有一个实例)
     */
    public static AboutDataLoader getInstance(Context cxt) {
        // Only the first caller's application context is kept; later calls get the same instance and their
        // argument is ignored.
        if (mInstance == null) {
            mInstance = new AboutDataLoader(cxt);
        }
        return mInstance;
    }

    private AboutDataLoader(Context cxt) {
        this.errorListener = new AboutErrorListener(this);
        this.context = cxt.getApplicationContext();
    }

    /**
     * The argument and the application context go into the URL builder. The params map is empty,
     * and InfoParser turns the body into the InfoEntity handed to the new response listener.
     */
    public void request(String str) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String requestUrl = ApiUrlBuilder.buildBindLoverByCodeUrl(context, str);
        AppLog.error("打印最後的Url", requestUrl + "--------------------");
        NetworkUtils.sendMapRequest(requestUrl, Request.Method.GET, params, createResponseListener(), errorListener, false, new InfoParser(), "getInitData");
    }

    /**
     * A fresh listener per request. It holds only the loader, so results of all requests reach the
     * same subscribers.
     */
    private Response.Listener<InfoEntity> createResponseListener() {
        return new AboutResponseListener(this);
    }
}
