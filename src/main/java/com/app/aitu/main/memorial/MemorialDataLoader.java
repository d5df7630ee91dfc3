/*
 * Process-wide loader that sends the memorial list and delete requests through NetworkUtils and
 * rebroadcasts each Volley reply or failure as a typed event to registered listeners. Parsers turn
 * the list reply into a DataMemorialEntity and the delete reply into an InfoEntity; the four
 * action strings are the event types listeners subscribe to.
 */
package com.app.aitu.main.memorial;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataMemorialEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.MemorialDataParser;

import java.util.HashMap;

public class MemorialDataLoader extends EventDispatcher {

	public static final String MEMORIAL_ACTION = "mem_JsonString";

	public static final String MEMORIAL_ERROR_ACTION = "mem_JsonString_Error";
	public static final String DELETE_ACTION = "del_JsonString";

	public static final String DELETE_ERROR_ACTION = "del_JsonString_Error";

	private Context context;

	private static MemorialDataLoader instance;

	/**
	 * Lazily creates the single instance; only the first caller's context is used, reduced to its
	 * application context, so later callers' contexts are ignored.
	 */
	public static MemorialDataLoader getInstance(Context context) {
		if (instance == null) {
			instance = new MemorialDataLoader(context);
		}
		return instance;
	}

	private MemorialDataLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 请求纪念日
	 */
	public void requestMemorials(String userId) {

		HashMap<String, Object> params = new HashMap<String, Object>();

		String url = ApiUrlBuilder.buildAnniversaryListUrl(context, userId);
		AppLog.error("打印最后的url", url);
		NetworkUtils.sendMapRequest(url, 0, params,
		    createMemorialListener(), memErrorListener, false,
		    new MemorialDataParser(), "getChatTips");
	}

	/**
	 * One error listener serves every list request, while each request gets a fresh response
	 * listener; both only dispatch events.
	 */
	private Response.ErrorListener memErrorListener = new MemorialErrorListener(this);

	private Response.Listener<DataMemorialEntity> createMemorialListener() {
		return new MemorialResponseListener(this);
	}

	/**
	 * 删除纪念日
	 */
	public void deleteMemorial(String userId, String id) {

		HashMap<String, Object> params = new HashMap<String, Object>();

		String url = ApiUrlBuilder.buildAnniversaryDeleteUrl(context, userId, id);
		AppLog.error("打印最后的url", url);
		NetworkUtils.sendMapRequest(url, 0, params,
		    createDeleteListener(), delErrorListener, false,
		    new InfoParser(), "getChatTips");
	}

	private Response.ErrorListener delErrorListener = new DeleteErrorListener(this);

	private Response.Listener<InfoEntity> createDeleteListener() {
		return new DeleteResponseListener(this);
	}

}
