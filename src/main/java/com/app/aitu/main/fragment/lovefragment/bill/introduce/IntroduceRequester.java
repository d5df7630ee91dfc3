/*
 * A lazily created singleton that sends the introduce query for the current user and passes the
 * result on as events. requestIntroduce sends the request. The IntroduceResponseListener made for
 * that request, or the shared IntroduceErrorListener, then calls dispatch, which reaches the
 * listeners that IntroduceActivity added.
 */
package com.app.aitu.main.fragment.lovefragment.bill.introduce;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillInfoEntity;
import com.app.aitu.main.dao.BillInfoParser;

import java.util.HashMap;

public class IntroduceRequester extends EventDispatcher {
	private static IntroduceRequester instance;

	public static final String INTRO_DATA_EVENT = "inc_JsonString";
	public static final String INTRO_ERROR_EVENT = "inc_JsonString_Error";

	private Context context;

	private Response.ErrorListener errorListener;

	/**
	 * The context matters only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static IntroduceRequester getInstance(Context context) {
		if (instance == null) {
			instance = new IntroduceRequester(context);
		}
		return instance;
	}

	private IntroduceRequester(Context context) {
		this.errorListener = new IntroduceErrorListener(this);
		// Keeping the application context stops the static instance from holding on to the first
		// activity.
		this.context = context.getApplicationContext();
	}

	public void requestIntroduce() {
		HashMap<String, Object> map = new HashMap<>();
		// The user id is read from UserPrefs on each call, so the URL follows the user stored at
		// that moment.
		String url = ApiUrlBuilder.buildInsuranceQueryByUserUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)));
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, map, createResponseListener(), this.errorListener, false,
				new BillInfoParser(), "getInitData");
	}

	private Response.Listener<BillInfoEntity> createResponseListener() {
		return new IntroduceResponseListener(this);
	}
	
}
