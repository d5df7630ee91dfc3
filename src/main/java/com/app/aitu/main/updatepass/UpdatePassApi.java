/*
 * Requests a password reset over Volley: a GET that asks the server to send a verification code to
 * a phone, then a POST that sets a new password from phone, code and password. Both replies are
 * parsed by InfoParser into InfoEntity and passed to listener objects built with this instance,
 * and event names are defined for each request's success and error.
 */
package com.app.aitu.main.updatepass;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class UpdatePassApi extends EventDispatcher {
	public static final String VERIFY_CODE_EVENT = "upp_JsonString";
	public static final String VERIFY_CODE_ERROR_EVENT = "upp_JsonString_Error";
	public static final String UPDATE_EVENT = "up_JsonString";
	public static final String UPDATE_ERROR_EVENT = "up_JsonString_Error";
	/**
	 * Created by the first getInstance call; later calls ignore their context argument.
	 */
	private static UpdatePassApi instance;
	private Context context;
	private Response.ErrorListener verifyErrorListener = new VerifyCodeErrorListener(this);
	private Response.ErrorListener updateErrorListener = new UpdateErrorListener(this);

	public static UpdatePassApi getInstance(Context context) {
		if (null == instance)
			instance = new UpdatePassApi(context);

		return instance;
	}

	private UpdatePassApi(Context context) {
		// Keeps the application context so the long-lived singleton holds no Activity.
		this.context = context.getApplicationContext();
	}

	public void requestVerifyCode(String phone) {
		// Stays empty because the phone travels in the GET URL.
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildPasswordSendAuthCodeUrl(context,phone);
		AppLog.error("打印最後的Url",
				url + "--------------------");
		NetworkUtils.sendMapRequest(url, Method.GET,
				dataMap, createVerifyResponseListener(), 
				verifyErrorListener, false,
				new InfoParser(), "getInitData");
	}
	
	private Response.Listener<InfoEntity> createVerifyResponseListener() {
		return new VerifyCodeResponseListener(this);
	}

	
	public void requestPasswordUpdate(String phone, String code, String password) {
		HashMap<String, Object> dataMap = new HashMap<String, Object>();
		// The builder receives dataMap as well, so it can fill the POST body parameters besides
		// returning the URL.
		String url = ApiUrlBuilder.buildPasswordSetUrl(context,phone,code,password,dataMap);
		NetworkUtils.sendMapRequest(url, Method.POST,
				dataMap, createUpdateResponseListener(), 
				updateErrorListener, false,
				new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createUpdateResponseListener() {
		return new UpdateResponseListener(this);
	}

}
