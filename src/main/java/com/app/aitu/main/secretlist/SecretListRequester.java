/*
 * Shared network front end for the message list screen. requestSecretList asks for the unread list
 * of the user stored in UserPrefs, and requestSetRead marks that user's messages as read. Each
 * builds its URL from the application context and sends it with a matching parser. Small listener
 * classes turn the outcome into one of four events dispatched from this object.
 */
package com.app.aitu.main.secretlist;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.LoveDataParser;

import java.util.HashMap;

public class SecretListRequester extends EventDispatcher {
    /**
     * These are the same strings as SecretDetailRequester's get events; they reach only listeners
     * registered on this dispatcher.
     */
    public static final String GET_EVENT = "Get_JsonString";
    public static final String GET_ERROR_EVENT = "Get_JsonString_Error";
    public static final String SETRD_EVENT = "setrd_JsonString";
    public static final String SETRD_ERROR_EVENT = "setrd_JsonString_Error";

    private static SecretListRequester instance;
    private Context context;

    /**
     * Created on the first call; a context passed later is ignored.
     */
    public static SecretListRequester getInstance(Context context) {
        if (null == instance) {
            instance = new SecretListRequester(context);
        }
        return instance;
    }

    private SecretListRequester(Context context) {
        // Holding the application context keeps the singleton from referencing a finished
        // activity.
        this.context = context.getApplicationContext();
    }
    
    /**
     * 请求密语列表数据
     */
    public void requestSecretList(){
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	// The user id is read from UserPrefs on every call, so a change of user takes effect on
    	// the next request; the last argument is the fixed string "1".
    	String url = ApiUrlBuilder.buildUnreadPrivateListUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)), "1");
		AppLog.error("打印最後的Url", url+"--------------------");
		// LoveDataParser parses the result into DataLoveEntity for ListResponseListener, and
		// errors go to the shared ListGetErrorListener field.
		NetworkUtils.sendMapRequest(url, 0, params, listSuccessListener(), getErrorListener, false, new LoveDataParser(), "getInitData");
    }
    
    /**
     * Get请求返回的内容
     * @return
     */
    private Response.Listener<DataLoveEntity> listSuccessListener() {
        return new ListResponseListener(this);
    }
    
    /**
     * Get请求返回错误处理
     */
    private Response.ErrorListener getErrorListener = new ListGetErrorListener(this);
    
    /**
     * 设置全部已读
     */
    public void requestSetRead(){
    	HashMap<String, Object> params = new HashMap<String, Object>();
    	String url = ApiUrlBuilder.buildMarkReadUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)));
		AppLog.error("打印最後的Url", url+"--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, setReadSuccessListener(), setReadErrorListener, false, new InfoParser(), "getInitData");
    }
    
    /**
     * 设置已读的成功返回
     * @return
     */
    private Response.Listener<InfoEntity> setReadSuccessListener() {
        return new ListSetReadResponseListener(this);
    }
    
    /**
     * 设置已读的错误返回
     */
    private Response.ErrorListener setReadErrorListener = new ListSetReadErrorListener(this);
    
}
