/*
 * Sends the three purchase requests and turns their replies into events. requestBuyBill saves the
 * form, and requestChange and requestChangeRecord redeem. Each builds its URL through
 * ApiUrlBuilder, sends an empty parameter map and parses the reply with InfoParser. Replies go to
 * small listener classes that dispatch on this EventDispatcher under paired success and error
 * keys, which the activity subscribes to. One instance is shared through getInstance.
 */
package com.app.aitu.main.fragment.lovefragment.bill.buy;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;

import java.util.HashMap;

public class BillBuyRepository extends EventDispatcher{

	/**
	 * Keys come in pairs: a success key whose event carries the parsed InfoEntity, and an _Error
	 * key whose event carries the key string itself.
	 */
	public static final String KEY_BILL_INFO = "bbi_JsonString";
	public static final String KEY_BILL_INFO_ERROR = "bbi_JsonString_Error";
	public static final String KEY_BILL_CHANGE = "bbic_JsonString";
	public static final String KEY_BILL_CHANGE_ERROR = "bbic_JsonString_Error";
	public static final String KEY_BILL_CHANGE_RECORD = "bbicr_JsonString";
	public static final String KEY_BILL_CHANGE_RECORD_ERROR = "bbicr_JsonString_Error";
	
	/**
	 * Error listeners are created once per instance and reused; success listeners are built fresh
	 * for each request.
	 */
	private Response.ErrorListener infoErrorListener = new BillInfoErrorListener(this);
	private Response.ErrorListener changeErrorListener = new BillChangeErrorListener(this);
	private Response.ErrorListener changeRecordErrorListener = new BillChangeRecordErrorListener(this);
	private Context context;
	private static BillBuyRepository instance;

	/**
	 * Creates the instance on the first call; later calls return that same instance whatever
	 * context they pass.
	 */
	public static BillBuyRepository getInstance(Context context) {
		if(null== instance){
			instance = new BillBuyRepository(context);
		}
		return instance;
	}
	
	private BillBuyRepository(Context context) {
		// Keeps the application context, so the static instance does not hold on to the activity
		// that created it.
		this.context = context.getApplicationContext();
	}
	
	public void requestBuyBill(String insuranceId,String username, String user_id_no,
			String graduate_year,String lover_username,String lover_id_no) {
		// All values travel in the URL, so the map stays empty.
		HashMap<String, Object> params = new HashMap<>();
		String url = ApiUrlBuilder.buildInsuranceSaveUrl(context, insuranceId, username, user_id_no, graduate_year, lover_username, lover_id_no);
		AppLog.error("打印最後的Url", url+"--------------------" );
		NetworkUtils.sendMapRequest(url, 0, params, buildInfoListener(), infoErrorListener, false, new InfoParser(), "getInfoData");
	}
	
	private Response.Listener<InfoEntity> buildInfoListener() {
		return new BillInfoResponseListener(this);
	}
	
	public void requestChange(Context context,String insuranceId) {
		HashMap<String, Object> params = new HashMap<>();
		// Uses the context passed in here, not the stored application context; requestChangeRecord
		// does the same.
		String url = ApiUrlBuilder.buildInsuranceBuyByCheckinNamedUrl(context, insuranceId);
		AppLog.error("打印最後的Url", url+"--------------------" );
		NetworkUtils.sendMapRequest(url, 0, params, buildChangeListener(), changeErrorListener, false, new InfoParser(), "getInfoData");
	}
	
	private Response.Listener<InfoEntity> buildChangeListener() {
		return new BillChangeResponseListener(this);
	}
	
	public void requestChangeRecord(Context context,String insuranceId) {
		HashMap<String, Object> params = new HashMap<>();
		String url = ApiUrlBuilder.buildInsuranceBuyByCrowdfundingNamedUrl(context, insuranceId);
		AppLog.error("打印最後的Url", url+"--------------------" );
		NetworkUtils.sendMapRequest(url, 0, params, buildChangeRecordListener(), changeRecordErrorListener, false, new InfoParser(), "getInfoData");
	}
	
	private Response.Listener<InfoEntity> buildChangeRecordListener() {
		return new BillChangeRecordResponseListener(this);
	}
	
}
