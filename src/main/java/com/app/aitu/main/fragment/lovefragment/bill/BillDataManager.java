/*
 * Sends the bill screen's four network requests and turns each outcome into an event dispatched
 * from this one shared instance, so any object registered on it hears the result. Each load method
 * builds its URL from the stored user id, pairs it with a parser and a success/error listener
 * pair, and passes everything to NetworkUtils.sendMapRequest. Success listeners dispatch the
 * parsed entity under a KEY_ constant, and error listeners dispatch the matching _ERROR key with
 * that same string as data. Every listener keeps this manager as its owner, which ties its
 * dispatch back here.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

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
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class BillDataManager extends EventDispatcher{
	
	/**
	 * Event types dispatched by the listeners. Each request has a success key and an _ERROR key,
	 * so a subscriber must listen for both to learn when a request has ended.
	 */
	public final static String KEY_BILL_JSON  = "bill_JsonString";	
	public final static String KEY_PLAY_CARD_JSON  = "bill_play_card_JsonString";
	public final static String KEY_BILL_JSON_ERROR  = "bill_JsonString_Error";
	public final static String KEY_PLAY_CARD_JSON_ERROR  = "bill_play_card_JsonString_Error";
	public final static String KEY_WISH_JSON = "billw_play_card_JsonString";
	public final static String KEY_ZC_JSON = "billzc_play_card_JsonString";
	public final static String KEY_WISH_JSON_ERROR = "billw_play_card_JsonString_Error";
	public final static String KEY_ZC_JSON_ERROR = "billzc_play_card_JsonString_Error";
	private static BillDataManager instance;
	/**
	 * Application context, so the long-lived singleton keeps no activity alive.
	 */
	private Context context;
	

	/**
	 * Error listeners are created once per manager and reused by every request of their kind.
	 * Success listeners are created fresh on each call.
	 */
	private Response.ErrorListener initListener = new BillInitErrorListener(this);

	private Response.ErrorListener playCardListener = new BillPlayCardErrorListener(this);

	private Response.ErrorListener wishListener = new BillWishErrorListener(this);

	private Response.ErrorListener zcListener = new BillZcErrorListener(this);



	/**
	 * The context passed on the first call is the one used for all later requests; later arguments
	 * are ignored.
	 */
	public static BillDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new BillDataManager(context);
		}
		return instance;
	}

	private BillDataManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public void loadBillInfo() {
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The user id is read on each call, so a change of user applies to the next load without
		// recreating the manager.
		String url = ApiUrlBuilder.buildInsuranceQueryByUserUrl(context,AppUtils.longToString(UserPrefs.getUserId(context)));
		AppLog.error("打印最後的Url",url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createBillInfoListener(), initListener,false, new BillInfoParser(), "getInitData");
	}

	private Response.Listener<BillInfoEntity> createBillInfoListener() {
		return new BillInitResponseListener(this);
	}

    public void loadPlayCard() {
	    HashMap<String,Object> params = new HashMap<String, Object>();
	    String url = ApiUrlBuilder.buildCheckinAddUrl(context,AppUtils.longToString(UserPrefs.getUserId(context)));
	    AppLog.error("打印最後的Url",url + "--------------------");
	    NetworkUtils.sendMapRequest(url, 0, params, createPlayCardListener(), playCardListener,false, new InfoParser(), "getInitData");
    }

    private Response.Listener<InfoEntity> createPlayCardListener() {
        return new BillPlayCardResponseListener(this);
    }

	public void loadWish(String insuranceId) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		// The insuranceId goes into the URL next to the user id; loadZc builds its URL the same
		// way.
		String url = ApiUrlBuilder.buildInsuranceCheckinUrl(context,AppUtils.longToString(UserPrefs.getUserId(context)), insuranceId);
		AppLog.error("打印最後的Url",url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createWishListener(), wishListener,false, new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createWishListener() {
		return new BillWishResponseListener(this);
	}

	public void loadZc(String insuranceId) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildInsuranceCrowdfundingUrl(context,AppUtils.longToString(UserPrefs.getUserId(context)), insuranceId);
		AppLog.error("打印最後的Url",url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createZcListener(), zcListener,false, new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createZcListener() {
		return new BillZcResponseListener(this);
	}


	
}
