/*
 * Process-wide singleton that requests the current user's album list and turns the response into
 * events. requestData builds the URL from the stored user id and sends the request with a
 * ShowLoveResultParser. Success arrives in SuccessResponseListener as GET_JSON_EVENT and failure
 * arrives in ErrorResponseListener as GET_JSON_ERROR_EVENT, and both are dispatched from this
 * instance to its listeners.
 */
package com.app.aitu.main.album.secret;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.app.aitu.main.dao.ShowLoveResultParser;

import java.util.HashMap;

/**
 * 数据管理器管理者
 *
 */
public class SecretDataManager extends EventDispatcher{

    private Context context;
    private static SecretDataManager instance;
    private Response.ErrorListener errorListener = new ErrorResponseListener(this);
    public static final String GET_JSON_EVENT = "Get_JsonString";
    public static final String GET_JSON_ERROR_EVENT = "Get_JsonString_Error";

    public static SecretDataManager getInstance(Context context) {
        // The first caller's context creates the instance; later calls reuse it and ignore their
        // argument.
        if (instance == null) {
            instance = new SecretDataManager(context);
        }
        return instance;
    }

    private SecretDataManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public void requestData() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String url = ApiUrlBuilder.buildAlbumListUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)));
        AppLog.error("打印最後的Url", url+"--------------------");
        NetworkUtils.sendMapRequest(url, 0, params, createResponseListener(), errorListener, false, new ShowLoveResultParser(), "getInitData");
    }

    private Response.Listener<DataLoveShowEntity> createResponseListener() {
        return new SuccessResponseListener(this);
    }

}
