/*
 * Process-wide model that requests a user's comment list for a timeline and page, and reports the
 * outcome as events dispatched on itself. It has two request paths built on the same URL, which
 * differ only in the listener pair attached. The praise path ends in PRAISE_JSON_KEY or
 * PRAISE_ERROR_JSON_KEY, and the bto path ends in BTO_JSON_KEY or BTO_ERROR_JSON_KEY.
 * ShowPraiseMessageView uses the praise path for page one and the bto path for later pages.
 * Callers must addListener for the matching keys before a reply arrives.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.CommentDataParser;
import com.app.aitu.main.dao.DataCommentEntity;

import java.util.HashMap;

public class PraiseMessageModel extends EventDispatcher {

    public static final String PRAISE_JSON_KEY = "p_JsonString";
    public static final String PRAISE_ERROR_JSON_KEY = "p_JsonString_Error";

    public static final String BTO_JSON_KEY = "bto_JsonString";
    public static final String BTO_ERROR_JSON_KEY = "bto_JsonString_Error";
    public static final String INIT_DATA_KEY = "init_data";

    private Context context;

    /**
     * The error listeners are built once and reused for every request, while the response
     * listeners are created fresh for each request by the factory methods.
     */
    private Response.ErrorListener praiseErrorListener = new PraiseModelErrorListener(this);
    private Response.ErrorListener btoErrorListener = new BtoModelErrorListener(this);


    /**
     * Created on the first getInstance call; every later call returns the same object and ignores
     * its context argument.
     */
    private static PraiseMessageModel instance;

    public static PraiseMessageModel getInstance(Context context) {
        if (instance == null) {
            instance = new PraiseMessageModel(context);
        }
        return instance;
    }

    private PraiseMessageModel(Context context) {
        // Keeps the application context rather than the caller's, so that this long-lived
        // singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }


    public void fetchPraiseMessages(String userId, String timelineId, String page) {
        // The map stays empty; userId, timelineId and page all travel in the URL instead.
        HashMap<String, Object> map = new HashMap<String, Object>();
        String url = ApiUrlBuilder.buildCommentToMeListUrl(context, userId, timelineId, page);
        AppLog.error("打印最後的Url", url + "--------------------");
        // The reply ends in PraiseModelResponseListener or praiseErrorListener, which dispatch on
        // this model.
        NetworkUtils.sendMapRequest(url, 0, map, createPraiseResponseListener(), praiseErrorListener,
                false, new CommentDataParser(), "getInitData");
    }

    private Response.Listener<DataCommentEntity> createPraiseResponseListener() {
        return new PraiseModelResponseListener(this);
    }


    public void fetchBtoMessages(String userId, String timelineId, String page) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // This is the same URL that fetchPraiseMessages builds for the same arguments; only the
        // listeners, and so the event keys, differ.
        String url = ApiUrlBuilder.buildCommentToMeListUrl(context, userId, timelineId, page);
        AppLog.error("打印最後的Url", url + "--------------------");
        NetworkUtils.sendMapRequest(url, 0, map, createBtoResponseListener(), btoErrorListener, false,
                new CommentDataParser(), "getInitData");
    }

    private Response.Listener<DataCommentEntity> createBtoResponseListener() {
        return new BtoModelResponseListener(this);
    }


}
