/*
 * Process-wide singleton that sends the app's init request and reports the outcome as events to
 * listeners registered through EventDispatcher. Success arrives as a parsed AppInfoEntity under
 * GET_JSON_STRING_EVENT, failure under GET_JSON_STRING_ERROR_EVENT. Creating it also starts a
 * database lookup of the current user, whose result is only logged.
 */
package com.app.aitu.main;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.android.volley.Response;
import com.app.aitu.main.database.DbCallbacks;
import com.app.aitu.main.database.DbManager;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.AppInfoEntity;
import com.app.aitu.main.dao.AppInfoParser;

import java.util.HashMap;

public class MainModel extends EventDispatcher  implements DbCallbacks.ObjectCallback {

	private static MainModel instance;
	public Context context;
	public final static String GET_JSON_STRING_EVENT = "Get_JsonString";
	public final static String GET_JSON_STRING_ERROR_EVENT = "Get_JsonString_Error";
	private Response.ErrorListener errorListener;
	private long userId;

	public static MainModel getInstance(Context context) {
		// Created on the first call; later calls return the same instance and ignore their
		// context.
		if (instance == null) {
			instance = new MainModel(context);
		}
		return instance;
	}

	private MainModel(Context context) {
		errorListener = new JsonErrorListener(this);
		// Keeps the application context, so the singleton does not hold on to the calling
		// activity.
		this.context = context.getApplicationContext();
		userId = UserPrefs.getUserId(this.context);
		// Reports back through onResult with this model as the callback.
		DbManager.findById(userId,UserInfoEntity.class,this);
	}


	public void loadInitData(){
		HashMap<String,Object> param = new HashMap<>();
		// Reads the user id from UserPrefs on every call rather than using the cached userId.
		String initUrl = ApiUrlBuilder.buildInitUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)));
		AppLog.error("打印最後的Url",new StringBuilder(String.valueOf(initUrl)).append("--------------------").toString());
		// Each call gets a new response listener, while the error listener is shared across calls.
		NetworkUtils.sendMapRequest(initUrl, 0, param, createResponseListener(), errorListener, false,new AppInfoParser(), "getInitData");
	}



	private Response.Listener<AppInfoEntity> createResponseListener() {
		return new JsonResponseListener(this);
	}

	@Override
	public <T> void onResult(T data) {
		// Casts the result to UserInfoEntity, so any other type throws ClassCastException here.
		AppLog.error("MainModel", "UserInfoEntity" + ((UserInfoEntity) data).toString());
	}
}
