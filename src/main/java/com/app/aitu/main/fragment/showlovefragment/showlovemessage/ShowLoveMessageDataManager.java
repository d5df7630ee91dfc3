/*
 * Process-wide singleton that requests comment lists and rebroadcasts each result as an event
 * keyed by the constants below. requestMessages reports under MESSAGE_KEY or MESSAGE_ERROR_KEY,
 * and requestBom reports under BOM_KEY or BOM_ERROR_KEY. Both build the same URL and parse with
 * CommentDataParser, so only the listener pair tells subscribers whether a reply is a reload or an
 * appended page.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.CommentDataParser;
import com.app.aitu.main.dao.DataCommentEntity;

import java.util.HashMap;

public class ShowLoveMessageDataManager extends EventDispatcher {

	public static final String MESSAGE_KEY = "m_JsonString";
	public static final String MESSAGE_ERROR_KEY = "m_JsonString_Error";

	public static final String BOM_KEY = "mbom_JsonString";
	public static final String BOM_ERROR_KEY = "mbom_JsonString_Error";

	public static final String INIT_DATA_KEY = "init_data";

	private static ShowLoveMessageDataManager instance;

	private com.android.volley.Response.ErrorListener messageErrorListener = new ShowLoveMessageErrorListener(this);

	private com.android.volley.Response.ErrorListener bomErrorListener = new ShowLoveMessageBomErrorListener(this);

	private Context context;

	/**
	 * Lazily creates the one instance; only the first caller's context is ever used, and the null
	 * check is not synchronized.
	 */
	public static ShowLoveMessageDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShowLoveMessageDataManager(context);
		}
		return instance;
	}

	private ShowLoveMessageDataManager(Context context) {
		// Holds the application context so the singleton does not keep an activity alive.
		this.context = context.getApplicationContext();
	}

	public void requestMessages(String userId,String type, String page) {
		// The map is sent empty; user, type and page go only to the URL builder.
		HashMap<String, Object> postParams = new HashMap<String, Object>();
		String finalUrl = ApiUrlBuilder.buildCommentToMeListUrl(context,userId,type,page);
		AppLog.error("打印最後的Url", finalUrl + "--------------------");
		NetworkUtils.sendMapRequest(finalUrl,
				0, postParams,
				createMessageListener(), messageErrorListener, false,
				new CommentDataParser(), "getInitData");
	}

	/**
	 * Each request gets a new response listener, while the error listener is one shared field.
	 */
	private com.android.volley.Response.Listener<DataCommentEntity> createMessageListener() {
		return new ShowLoveMessageResponseListener(this);
	}


	public void requestBom(String userId,String type, String page) {
		HashMap<String, Object> postParams = new HashMap<String, Object>();
		String finalUrl = ApiUrlBuilder.buildCommentToMeListUrl(context,userId,type,page);
		AppLog.error("打印最後的Url", finalUrl + "--------------------");
		NetworkUtils.sendMapRequest(finalUrl,
				0, postParams,
				createBomListener(), bomErrorListener, false,
				new CommentDataParser(), "getInitData");
	}

	private com.android.volley.Response.Listener<DataCommentEntity> createBomListener() {
		return new ShowLoveMessageBomResponseListener(this);
	}
	
}
