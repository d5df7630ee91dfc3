/*
 * Fetches the current user's insurance bill over the network and reports the result as events. A
 * single shared instance holds the application context. loadInitData sends the request,
 * BillInfoParser turns the reply into a BillInfoEntity, and ResponseListener or ErrorListener
 * dispatch the outcome on this loader under JSON_KEY or JSON_ERROR_KEY.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status.success;

import android.content.Context;

import com.android.volley.Response;
import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.dao.BillInfoEntity;
import com.app.aitu.main.dao.BillInfoParser;

import java.util.HashMap;

public class BillStatusLoader extends EventDispatcher
{
    private static BillStatusLoader instance;
    public static final String JSON_KEY="scc_JsonString";
    public static final String JSON_ERROR_KEY="scc_JsonString_Error";
    private Context context;

    private Response.ErrorListener errorListener = new ErrorListener(this);
    /**
     * The first caller creates the instance; later calls return it and ignore their context.
     * Because the instance outlives activities, listeners must remove themselves.
     */
    public static BillStatusLoader getInstance(Context context)
    {
        if (instance == null) {
            instance = new BillStatusLoader(context);
        }
        return instance;
    }

    private BillStatusLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadInitData() {
        HashMap<String, Object> params = new HashMap<>();
        String url = ApiUrlBuilder.buildInsuranceQueryByUserUrl(context,AppUtils.longToString(UserPrefs.getUserId(context)));
        AppLog.error("打印最後的Url", url + "--------------------");
        NetworkUtils.sendMapRequest(url, 0, params, createResponseListener(), errorListener, false, new BillInfoParser(), "getInitData");
    }

    /**
     * ResponseListener implements the raw Listener type, hence the unchecked cast.
     */
    private Response.Listener<BillInfoEntity> createResponseListener() {
        return (Response.Listener)new ResponseListener(this);
    }

}
