package com.app.aitu.main.system;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataSystemEntity;
import com.app.aitu.main.dao.SystemDataParser;

import java.util.HashMap;

/**
 * @Description: 系统消息数据加载
 */
public class SystemDataLoader extends EventDispatcher {

	/**
	 * Event types dispatched by ErrorResponseListener and SystemDataResponseListener. Listeners
	 * register for them by these exact strings.
	 */
	public static final String EVENT_JSON_STRING = "sys_JsonString";
	public static final String EVENT_JSON_STRING_ERROR = "sys_JsonString_Error";

	/**
	 * The first caller's application context is kept for the life of the process; contexts passed later are
	 * ignored.
	 */
	private static SystemDataLoader instance;
	private Context context;

	public static SystemDataLoader getInstance(Context context) {
		if (instance == null) {
			instance = new SystemDataLoader(context);
		}
		return instance;
	}

	private SystemDataLoader(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * 初始加载
	 */
	public void loadInitData() {
		HashMap<String, Object> params = new HashMap<String, Object>(); // 参数
		// The user id stored in preferences is converted to a string for the URL.
		String url = ApiUrlBuilder.buildSystemMessageUrl(context,
				AppUtils.longToString(UserPrefs.getUserId(context)));

		AppLog.error("打印最後的Url", url + "--------------------");
		// Each call sends a new request with an empty parameter map and a fresh success listener.
		// The error listener is shared by all calls.
		NetworkUtils.sendMapRequest(url, 0, params,
				createResponseListener(), errorListener, false,
				new SystemDataParser(), "getInitData");
	}

	private Response.ErrorListener errorListener = new ErrorResponseListener(this);

	private Response.Listener<DataSystemEntity> createResponseListener() {
		return new SystemDataResponseListener(this);
	}
}
