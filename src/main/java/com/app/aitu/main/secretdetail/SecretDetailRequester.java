/*
 * Shared network front end for the detail screen. requestDetail and requestReadStatus each build a
 * URL from the stored application context and send it with NetworkUtils.sendMapRequest and a
 * parser for the expected type. Each routes the outcome to a small listener class that dispatches
 * one of four event types back through this dispatcher. Callers subscribe with addListener for
 * those types before calling a request method.
 */
package com.app.aitu.main.secretdetail;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.ShowLoveSingleParser;

import java.util.HashMap;

/**
 * There is one shared instance per process, and it keeps the application Context from its first
 * getInstance call.
 */
public class SecretDetailRequester extends EventDispatcher {
    /**
     * These strings equal the ones in SecretListRequester; the events stay apart because each
     * requester is its own dispatcher.
     */
    public static final String GET_EVENT = "Get_JsonString";
    public static final String GET_ERROR_EVENT = "Get_JsonString_Error";
    public static final String READ_EVENT = "read_JsonString";
    public static final String READ_ERROR_EVENT = "read_JsonString_Error";

    private static SecretDetailRequester instance;
    private Context context;

    /**
     * The first call creates the instance; later calls ignore their context argument and return
     * the same object.
     */
    public static SecretDetailRequester getInstance(Context context) {
        if (null == instance) {
            instance = new SecretDetailRequester(context);
        }
        return instance;
    }

    private SecretDetailRequester(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }
    
    public void requestDetail(String fromUserId,String lionId){
    	// The parameter map is passed empty; the ids travel in the URL built below.
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	String url = ApiUrlBuilder.buildPrivateDetailUrl(context, fromUserId, lionId);
		AppLog.error("打印最後的Url", url+"--------------------");
		// A new DetailResponseListener is made per request, while the error listener is one shared
		// field; both only dispatch through this object.
		NetworkUtils.sendMapRequest(url, 0, params, detailSuccessListener(), getErrorListener, false, new ShowLoveSingleParser(), "getInitData");
    }
    
    /**
     * Get请求返回的内容
     * @return
     */
    private Response.Listener<ShowLoveEntity> detailSuccessListener() {
        return new DetailResponseListener(this);
    }
    
    /**
     * Get请求返回错误处理
     */
    private Response.ErrorListener getErrorListener = new GetErrorListener(this);
    
    /**
     * 改变已读状态
     * @param timelineId
     */
    public void requestReadStatus(String timelineId){
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	String url = ApiUrlBuilder.buildSetReadUrl(context, timelineId);
		AppLog.error("打印最後的Url", url+"--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, readSuccessListener(), readErrorListener, false, new InfoParser(), "getInitData");
    }
    
    /**
     * Get请求设置已读返回的内容
     * @return
     */
    private Response.Listener<InfoEntity> readSuccessListener() {
        return new ReadResponseListener(this);
    }
    
    /**
     * Get请求设置已读返回错误处理
     */
    private Response.ErrorListener readErrorListener = new ReadErrorListener(this);
    
}
