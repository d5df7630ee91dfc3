/*
 * Singleton that sends the love-screen HTTP requests through NetworkUtils and reports their
 * outcome as events on itself. Callers register on this EventDispatcher for the tag constants. The
 * first-page, next-page and login error listeners dispatch BasicEvents whose type and data are the
 * matching error tag, while push failures only show a toast. Each request gets a new success
 * listener built around this loader, but each error listener is a single field reused by every
 * request of its kind.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.LoveDataParser;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.dao.UserInfoParser;

import java.util.HashMap;
import java.util.Map;

public class LoveDataLoader extends EventDispatcher {

	Context context;

	public static final String GET_JSON_TAG = "Get_JsonString";

	public static final String GET_JSON_ERROR_TAG = "Get_JsonString_Error";

	public static final String GET_BTOM_JSON_TAG = "Get_btom_JsonString";

	public static final String GET_BTOM_JSON_ERROR_TAG = "Get_btom_JsonString_Error";

	public static final String LOGIN_JSON_TAG = "login_JsonString";

	public static final String LOGIN_JSON_ERROR_TAG = "login_JsonString_Error";

	public static final String PUSH_JSON_TAG = "push_JsonString";

	public static final String PUSH_JSON_ERROR_TAG = "push_JsonString_Error";

	private static LoveDataLoader instance;

	/**
	 * Later calls return the same loader and ignore their context argument, so the first caller
	 * decides which application context is kept.
	 */
	public static LoveDataLoader getInstance(Context context) {
		if (null == instance) {
			instance = new LoveDataLoader(context);
		}
		return instance;
	}

	private LoveDataLoader(Context context) {
		// Keeps the application context rather than the caller's, so the long-lived singleton
		// holds no activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * Always asks for page "1" of the list for the user id stored in UserPrefs, with the id and
	 * page passed as strings.
	 */
	public void requestInitData() {
		Map<String, Object> params = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildPrivateListUrl(context,
				AppUtils.longToString(UserPrefs.getUserId(context)), "1");
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createInitListener(),
				initListener, false, new LoveDataParser(), "getInitData");
	}

	private Response.Listener<DataLoveEntity> createInitListener() {
		return new GetJsonListener(LoveDataLoader.this);
	}

	/**
	 * Built during field initialization with this; it only stores the reference and uses it once a
	 * request fails.
	 */
	private Response.ErrorListener initListener = new InitDataErrorListener(this);

	/**
	 * data is the page number as a string, e.g. "2" from LoveListController.loadNextPage; failures
	 * carry the bottom error tag so callers can tell them from first-page failures.
	 */
	public void requestBottomData(String data) {
		Map<String, Object> params = new HashMap<String, Object>();
		String url = ApiUrlBuilder
				.buildPrivateListUrl(
						context,
						AppUtils.longToString(UserPrefs
								.getUserId(context)), data);
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createBottomListener(),
				bottomListener, false, new LoveDataParser(), "getInitData");
	}

	private Response.Listener<DataLoveEntity> createBottomListener() {
		return new GetBtomJsonListener(LoveDataLoader.this);
	}

	private Response.ErrorListener bottomListener = new BottomDataErrorListener(
			this);

	/**
	 * Unlike the other requests, the params map is handed to buildLoginUrl before sending, and 1
	 * is passed instead of 0 as the second sendMapRequest argument; the registration id from
	 * UserPrefs also goes into the URL call.
	 */
	public void requestUserInfo(String acc, String password) {
		Map<String, Object> params = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildLoginUrl(context, acc, password,
				UserPrefs.getRegistrationId(context), params);
		NetworkUtils.sendMapRequest(url, 1, params, createUserInfoListener(),
				userInfoListener, false, new UserInfoParser(), "getInitData");
	}

	private Response.Listener<UserInfoEntity> createUserInfoListener() {
		return new LoginListener(LoveDataLoader.this);
	}

	private Response.ErrorListener userInfoListener = new LoginErrorListener(
			this);

	/**
	 * Uses the ids given by the caller rather than UserPrefs; a failure only shows a toast, so no
	 * error event reaches listeners.
	 */
	public void requestPush(String userId, String loveUserId) {
		Map<String, Object> params = new HashMap<String, Object>();
		String url = ApiUrlBuilder.buildNoticeLoverUrl(context, userId,
				loveUserId);
		AppLog.error("打印最後的Url", url + "--------------------");
		NetworkUtils.sendMapRequest(url, 0, params, createPushListener(),
				pushListener, false, new InfoParser(), "getInitData");
	}

	private Response.Listener<InfoEntity> createPushListener() {
		return new PushListener(LoveDataLoader.this);
	}

	private Response.ErrorListener pushListener = new PushErrorListener(this);

}
