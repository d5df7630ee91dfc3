/*
 * Sends the three memorial requests (load detail, add and update) through NetworkUtils as GET
 * calls, and rebroadcasts each outcome as a typed event to the listeners registered on this
 * dispatcher. It is a lazily created singleton that holds the application context, so one instance
 * serves every screen and every registered listener sees every result. Each request gets a new
 * response listener, while the three error listeners are created once per instance and reused.
 */
package com.app.aitu.main.addmemorial;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.MemorialEntity;
import com.app.aitu.main.dao.MemorialParser;

import java.util.HashMap;

public class MemorialApi extends EventDispatcher {

	public static final String ADD_SUCCESS = "a_JsonString";
	public static final String ADD_ERROR = "a_JsonString_Error";
	public static final String UPDATE_SUCCESS = "u_JsonString";
	public static final String UPDATE_ERROR = "u_JsonString_Error";
	public static final String MEMORIAL_SUCCESS = "memu_JsonString";
	public static final String MEMORIAL_ERROR = "memu_JsonString_Error";

	private Context context;
	private static MemorialApi instance;
	private Response.ErrorListener addListener;
	private Response.ErrorListener updateListener;
	private Response.ErrorListener memorialListener;

	{
		addListener = new AddErrorListener(this);
		updateListener = new UpdateErrorListener(this);
		memorialListener = new MemorialErrorListener(this);
	}

	/**
	 * Only the first caller's context matters, and the constructor keeps just its application
	 * context, so the singleton does not hold that activity.
	 */
	public static MemorialApi getInstance(Context context) {
		if (instance == null) {
			instance = new MemorialApi(context);
		}
		return instance;
	}

	private MemorialApi(Context context) {
		this.context = context.getApplicationContext();
	}

	public void requestMemorial(String userId, String anniversaryId) {
		// 空的参数集合
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildAnniversaryDetailUrl(context, userId,
				anniversaryId);
		AppLog.error("打印最後的Url", url + "--------------------");
		// MemorialParser turns the reply into a MemorialEntity for MemorialResponseListener, and
		// failures go to memorialListener, which dispatches MEMORIAL_ERROR.
		NetworkUtils.sendMapRequest(url, Method.GET, map,
				createMemorialResponseListener(), memorialListener, false,
				new MemorialParser(), "getInitData");
	}

	private Response.Listener<MemorialEntity> createMemorialResponseListener() {
		return new MemorialResponseListener(this);
	}

	public void requestAdd(String userToken, String time, String content,
			String needRemind, String remindCycle) {
		// 空的参数集合
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildAnniversaryAddUrl(context, time,
				userToken, content, needRemind, remindCycle);
		AppLog.error("打印最後的Url", url + "--------------------");
		// Add and update both use InfoParser, so both replies arrive as an InfoEntity whose code
		// and message the activity checks.
		NetworkUtils.sendMapRequest(url, Method.GET, map,
				createAddResponseListener(), addListener, false,
				new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createAddResponseListener() {
		return new AddResponseListener(this);
	}

	public void requestUpdate(String userToken, String memorialId,
			String time, String content, String needRemind, String remindCycle) {
		// 空的参数集合
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildAnniversaryEditUrl(context, userToken,
				memorialId, time, content, needRemind, remindCycle);
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, Method.GET, map,
				createUpdateResponseListener(), updateListener, false,
				new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createUpdateResponseListener() {
		return new UpdateResponseListener(this);
	}
}
