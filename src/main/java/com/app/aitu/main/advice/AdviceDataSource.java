/*
 * Sends a bind request for a code and reports the outcome as events dispatched from this object to
 * registered listeners. A parsed InfoEntity arrives as BIND_EVENT through AdviceResponseListener.
 * A request failure arrives as BIND_ERROR_EVENT through AdviceErrorListener.
 */
package com.app.aitu.main.advice;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Request;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class AdviceDataSource extends EventDispatcher {
	
	/**
	 * 绑定请求成功
	 */
	public static final String BIND_EVENT = "bind_JsonString";
	/**
	 * 绑定请求失败
	 */
	public static final String BIND_ERROR_EVENT = "bind_JsonString_Error";
	
	private static AdviceDataSource instance = null;
	private Context context;
	

	private Response.ErrorListener errorListener = new AdviceErrorListener(this);

	/**
	 * Lazily creates one shared instance. The first caller's context is reduced to the application
	 * context, so the singleton never holds an activity.
	 */
	public static AdviceDataSource getInstance(Context context) {
		if (instance == null) {
			instance = new AdviceDataSource(context);
		}
		return instance;
	}

	private AdviceDataSource(Context context) {
		this.context = context.getApplicationContext();
	}
	
	public void fetchData(String code) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		String url = ApiUrlBuilder.buildBindLoverByCodeUrl(context, code);
		
		AppLog.error("打印最後的Url",url+"--------------------");
		
		
		Response.Listener<InfoEntity> listener = createResponseListener();
		// A GET with an empty parameter map, since the code is already part of the URL; InfoParser
		// turns the response body into the InfoEntity the response listener receives.
		NetworkUtils.sendMapRequest(
				url,
				Request.Method.GET,
				params,
				listener,
				errorListener,
				false,
				new InfoParser(),
				"getInitData");
	}

	/**
	 * 创建事件响应
	 */
	private Response.Listener<InfoEntity> createResponseListener() {
		return new AdviceResponseListener(this);
	}
}
