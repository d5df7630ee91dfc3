/*
 * Single shared loader for the add-partner screen with two independent requests. bindPhone sends a
 * phone number and dispatches BIND_JSON_STRING with an InfoEntity, or BIND_JSON_STRING_ERROR.
 * loadBindList fetches the current user's sharing relation and dispatches BINDS_JSON_STRING with a
 * BillShareEntity, or BINDS_JSON_STRING_ERROR. Each outcome is dispatched again from this loader
 * by a small listener class, so screens subscribe by event type.
 */
package com.app.aitu.main.addlove;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillShareEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.ShareParser;

import java.util.HashMap;

public class AddLoveDataLoader extends EventDispatcher {
    public static final String BIND_JSON_STRING = "bind_JsonString";
    public static final String BIND_JSON_STRING_ERROR = "bind_JsonString_Error";
    public static final String BINDS_JSON_STRING = "binds_JsonString";
    public static final String BINDS_JSON_STRING_ERROR = "binds_JsonString_Error";
    private Context context;
    private static AddLoveDataLoader mInstance;
    /**
     * Each request kind has its own error listener so that failures can be told apart by event
     * type. Both are created once and shared by all requests of that kind.
     */
    private Response.ErrorListener bindErrorListener;
    private Response.ErrorListener bindsErrorListener;


    /**
     * 获得一个AddLoveDataLoader数据加载器的实例(只有一个实例)
     */
    public static AddLoveDataLoader getInstance(Context cxt) {
        // Only the application context of the first caller is kept; later calls return the same
        // instance bound to that context.
        if (mInstance == null) {
            mInstance = new AddLoveDataLoader(cxt);
        }
        return mInstance;
    }

    private AddLoveDataLoader(Context cxt) {
        this.bindErrorListener = new BindErrorListener(this);
        this.bindsErrorListener = new BindsErrorListener(this);
        this.context = cxt.getApplicationContext();
    }

    /**
     * AddLoveView calls this only with a non-empty, 11-character string and only while the network
     * is available.
     */
    public void bindPhone(String phone) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String requestUrl = ApiUrlBuilder.buildBindLoverByCodeUrl(context, phone);
        AppLog.error("打印最後的Url", requestUrl + "--------------------");
        NetworkUtils.sendMapRequest(requestUrl, Request.Method.GET, params, createBindListener(), bindErrorListener, false, new InfoParser(), "getInitData");
    }

    private Response.Listener<InfoEntity> createBindListener() {
        return new BindResponseListener(this);
    }



    /**
     * 获取数据分享关系数据
     */
    public void loadBindList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The URL is built from the stored user id, converted to a string, and the fixed action
        // "info". The request is a GET with an empty params map, parsed by ShareParser.
        String requestUrl = ApiUrlBuilder.buildLoverActionUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)),"info");
        AppLog.error("打印最後的Url", requestUrl + "--------------------");
        NetworkUtils.sendMapRequest(requestUrl, Request.Method.GET, params, createBindsListener(), bindsErrorListener, false, new ShareParser(), "getInitData");
    }

    private Response.Listener<BillShareEntity> createBindsListener() {
        return new BindsResponseListener(this);
    }
}
