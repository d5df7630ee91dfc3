/*
 * Process-wide singleton that fetches a comment list for one user and reports the outcome through
 * its own dispatcher. requestReplies builds the URL from the user id alone and parses with
 * InfoParser. It hands replies and failures to Praise list listeners constructed with this
 * manager. The activity subscribes to REPLY_KEY and REPLY_ERROR_KEY on this instance.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class ShowLoveReplyDataManager extends EventDispatcher {

	public static final String REPLY_KEY = "r_JsonString";
	public static final String REPLY_ERROR_KEY = "r_JsonString_Error";
	private static ShowLoveReplyDataManager instance;

	private com.android.volley.Response.ErrorListener errorListener = new PraiseListErrorListener(this);

	private Context context;

	/**
	 * Lazily creates the one instance; only the first caller's context is used, and the null check
	 * is not synchronized.
	 */
	public static ShowLoveReplyDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShowLoveReplyDataManager(context);
		}
		return instance;
	}

	private ShowLoveReplyDataManager(Context context) {
		// Holds the application context so the singleton does not keep an activity alive.
		this.context = context.getApplicationContext();
	}

	public void requestReplies(String userId) {
		// The map is sent empty; the user id goes only to the URL builder.
		HashMap<String, Object> postParams = new HashMap<String, Object>();
		String finalUrl = ApiUrlBuilder.buildCommentListUrl(context,userId);
		AppLog.error("打印最後的Url", finalUrl + "--------------------");
		NetworkUtils.sendMapRequest(finalUrl,
				0, postParams,
				createReplyListener(), errorListener, false,
				new InfoParser(), "getInitData");
	}

	/**
	 * Each request gets a new response listener, while the error listener is one shared field.
	 */
	private com.android.volley.Response.Listener<InfoEntity> createReplyListener() {
		return new PraiseListResponseListener(this);
	}
}
