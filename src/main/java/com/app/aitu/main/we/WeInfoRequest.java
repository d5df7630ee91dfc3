/*
 * Singleton that sends a memorial-date change to the server and republishes the outcome as events
 * that listeners register for by type. requestInfo issues the call. WeResponseListener then
 * dispatches WE_KEY with the parsed InfoEntity, and WeErrorListener dispatches WE_ERROR_KEY on
 * failure.
 */
package com.app.aitu.main.we;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class WeInfoRequest extends EventDispatcher {

	private Context context;
	private static WeInfoRequest instance;
	private Response.ErrorListener errorListener;
	public static final String  WE_KEY="we_JsonString";
	public static final String  WE_ERROR_KEY="we_JsonString_Error";
	public static final String  WEU_KEY="weu_JsonString";
	public static final String  WEU_ERROR_KEY="weu_JsonString_Error";

	/**
	 * Lazily created and not synchronized; the application context of the first caller is kept
	 * for all later requests.
	 */
	public static WeInfoRequest getInstance(Context context) {
		if (instance == null) {
			instance = new WeInfoRequest(context);
		}

		return instance;
	}

	private WeInfoRequest(Context context) {
		// One error listener is shared by all requests, while createSuccessListener makes a new
		// success listener for each call.
		this.errorListener = new WeErrorListener(this);
		// Only the application context is kept, so the singleton holds no reference to the calling
		// activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 修改U们的信息
	 */
	public void requestInfo(String userId,String date) {
		// The parameter map stays empty; the user id and the date travel in the URL built by
		// ApiUrlBuilder.
		HashMap<String, Object> mapParams = new HashMap<String, Object>();
		String url=ApiUrlBuilder.buildSetLoveTimeUrl(context, userId, date);
		AppLog.error("打印最後的Url",url+"--------------------");
		// 0: GET
		NetworkUtils.sendMapRequest(url, 0, mapParams,
				createSuccessListener(), errorListener, false, new InfoParser(), "getInitData");
	}


	/**
	 * 请求成功的监听器
	 * 
	 * @return
	 */
	private Response.Listener<InfoEntity> createSuccessListener() {
		return new WeResponseListener(this);
	}

}
