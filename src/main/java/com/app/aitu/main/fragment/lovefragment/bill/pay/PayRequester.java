/*
 * A lazily created singleton that requests a payment charge for the current user, an insurance id
 * and a channel, then passes the outcome on as events. PayResponseListener, or the shared
 * PayErrorListener, calls dispatch, which reaches BillPayActivity while it is registered.
 */
package com.app.aitu.main.fragment.lovefragment.bill.pay;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.ChargeInfoParser;

import java.util.HashMap;

public class PayRequester extends EventDispatcher {
	private static PayRequester instance;

	public static final String BP_DATA_EVENT = "bp_JsonString";
	public static final String BP_ERROR_EVENT = "bp_JsonString_Error";

	private Context context;

	private Response.ErrorListener errorListener;

	/**
	 * Only the first call's context is used, and it is reduced to the application context so the
	 * static instance holds no activity.
	 */
	public static PayRequester getInstance(Context context) {
		if (instance == null) {
			instance = new PayRequester(context);
		}
		return instance;
	}

	private PayRequester(Context context) {
		this.errorListener = new PayErrorListener(this);
		this.context = context.getApplicationContext();
	}

	public void requestPayment(String insuranceId, String channel) {
		HashMap<String, Object> map = new HashMap<>();
		// The URL carries the user id read from UserPrefs at call time, plus the given insurance
		// id and channel; the parameter map stays empty.
		String url = ApiUrlBuilder.buildInsuranceChargeUrl(context, AppUtils.longToString(UserPrefs.getUserId(context)), insuranceId, channel);
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, map, createResponseListener(), this.errorListener, false,
				new ChargeInfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createResponseListener() {
		return new PayResponseListener(this);
	}
	
}
