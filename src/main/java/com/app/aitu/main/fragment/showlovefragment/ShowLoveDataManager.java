/*
 * Process-wide singleton that builds request URLs, sends GET requests through NetworkUtils and
 * turns the Volley callbacks into events for ShowLoveFragment. Each request method builds its URL
 * with ApiUrlBuilder and pairs a fresh response listener with a reused error listener. It parses
 * list pages with ShowLoveResultParser and single results with InfoParser. The listener classes
 * dispatch BasicEvents back through this EventDispatcher, so subscribers must be registered before
 * replies arrive. The first-page and load-more paths dispatch on success and on failure, notify
 * dispatches only on success, and like and delete only log or toast.
 */
package com.app.aitu.main.fragment.showlovefragment;

import android.content.Context;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.NetworkUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.InfoParser;
import com.app.aitu.main.dao.ShowLoveResultParser;

import java.util.HashMap;

/**
 * 秀恩爱的数据管理器
 */
public class ShowLoveDataManager extends EventDispatcher {
	/**
	 * Event type strings. ShowLoveFragment registers with the same literal values, so a change
	 * here must also be made in its initView and onDestroyView.
	 */
	public static final String SLS_EVENT = "sls_JsonString"; // 获取初始秀恩爱事件
	public static final String SLS_ERROR_EVENT = "sls_JsonString_Error"; // 获取初始秀恩爱失败事件
	public static final String GET_EVENT = "Get_JsonString"; // 分页加载秀恩爱事件
	public static final String GET_ERROR_EVENT = "Get_JsonString_Error"; // 分页加载秀恩爱错误事件
	public static final String LIKE_EVENT = "like_JsonString"; // 点赞成功事件
	public static final String LIKE_ERROR_EVENT = "like_JsonString_Error"; // 点赞失败事件
	public static final String DELETE_EVENT = "del_JsonString"; // 删除事件
	public static final String DELETE_ERROR_EVENT = "del_JsonString_Error"; // 删除失败事件
	public static final String PH_EVENT = "ph_JsonString"; // 通知事件
	public static final String PH_ERROR_EVENT = "ph_JsonString_Error"; // 通知失败事件
	/**
	 * Application context set once by the constructor; it is package-visible so the listener
	 * classes can show toasts with it.
	 */
	Context context; // 上下文
	/**
	 * Error listeners hold nothing but the back-reference, so one instance of each kind is created
	 * with the manager and reused for every request.
	 */
	private Response.ErrorListener slsErrorListener = new SlsErrorListener(
			this);
	private Response.ErrorListener getErrorListener = new GetErrorListener(
			this);
	private Response.ErrorListener notifyErrorListener = new NotifyErrorListener(
			this);
	private Response.ErrorListener likeErrorListener = new LikeErrorListener(
			this);
	private Response.ErrorListener deleteErrorListener = new DeleteErrorListener(
			this);
	/**
	 * Lives for the whole process, and only the context of the first getInstance call is ever
	 * used.
	 */
	private static ShowLoveDataManager instance; // 请求数据的单例模式

	/**
	 * 取得数据管理实例
	 * 
	 * @param context
	 * @return ShowLoveDataManager
	 */
	public static ShowLoveDataManager getInstance(Context context) {
		// Later calls ignore their context argument and return the instance created first.
		if (instance == null) {
			instance = new ShowLoveDataManager(context);
		}
		return instance;
	}

	/**
	 * 私有化构造器
	 * 
	 * @param context
	 */
	private ShowLoveDataManager(Context context) {
		// Keeps the application context instead of the passed one, so the long-lived singleton
		// does not hold an Activity.
		this.context = context.getApplicationContext();
	}

	/**
	 * 发送分页请求
	 * 
	 * @param currPageId
	 */
	public void requestSlsPage(int currPageId) {
		// 初始化参数实体
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The URL carries the current user id, converted from a long to a string, and the
		// requested page index; the params map is sent empty.
		String url = ApiUrlBuilder.buildPublicListUrl(context,
				AppUtils.longToString(UserPrefs.getUserId(context)), currPageId);
		AppLog.error("打印最後的Url", url + "--------------------");
		// A new SlsResponseListener is made for each call and paired with the shared
		// slsErrorListener, so results arrive as SLS_EVENT or SLS_ERROR_EVENT.
		NetworkUtils.sendMapRequest(url, Method.GET, params,
				createSlsResponseListener(), slsErrorListener, false,
				new ShowLoveResultParser(), "getInitData");
	}

	/**
	 * 接受分页成功事件
	 * 
	 * @return Response.Listener<DataLoveShowEntity>
	 */
	private Response.Listener<DataLoveShowEntity> createSlsResponseListener() {
		return new SlsResponseListener(this);
	}

	/**
	 * 发送加载更多请求
	 * 
	 * @param currPageId
	 */
	public void requestGetPage(int currPageId) {
		// 初始化参数实体
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Builds the same list URL as requestSlsPage. Only the listeners differ, which lets the
		// fragment tell a first-page load (SLS_EVENT) from load-more (GET_EVENT).
		String Url = ApiUrlBuilder.buildPublicListUrl(context,
				AppUtils.longToString(UserPrefs.getUserId(context)), currPageId);
		AppLog.error("打印最後的Url", Url + "--------------------");
		NetworkUtils.sendMapRequest(Url, Method.GET, params,
				createGetResponseListener(), getErrorListener, false,
				new ShowLoveResultParser(), "getInitData");
	}

	/**
	 * Creates a new load-more success listener for each request; it dispatches GET_EVENT.
	 */
	private Response.Listener<DataLoveShowEntity> createGetResponseListener() {
		return new GetResponseListener(this);
	}

	/**
	 * 发送通知请求
	 * 
	 */
	public void requestNotify(String loveId, String notifyId) {
		// 初始化参数实体
		HashMap<String, Object> params = new HashMap<String, Object>();
		// 通过参数创建Url
		String Url = ApiUrlBuilder.buildNoticeLoverUrl(context, loveId,
				notifyId);
		AppLog.error("打印最後的Url", Url + "--------------------");
		// InfoParser yields an InfoEntity with a code and a message. Success goes through
		// NotifyResponseListener, while failure only toasts.
		NetworkUtils.sendMapRequest(Url, Method.GET, params,
				createNotifyResponseListener(), notifyErrorListener, false,
				new InfoParser(), "getInitData");
	}

	/**
	 * Creates a fresh NotifyResponseListener per request; it dispatches PH_EVENT and toasts when
	 * the code is OK.
	 */
	private Response.Listener<InfoEntity> createNotifyResponseListener() {
		return new NotifyResponseListener(this);
	}

	/**
	 * 点赞请求
	 * 
	 * @param loveId
	 *            创建者id
	 * @param likeId
	 *            点赞成员ID、
	 * @param loveContentId
	 *            秀恩爱id、
	 * @param replayId
	 *            评论成员、
	 * @param repaysContent
	 *            评论的内容、
	 * @param userType
	 *            用户类型、
	 */
	public void requestLike(String loveId, String likeId,
			String loveContentId, String replayId, String repaysContent,
			String userType) {
		// 初始化参数实体
		HashMap<String, Object> params = new HashMap<String, Object>();
		// All six arguments go, in this order, to the comment-add URL builder, so a like is sent
		// through the same builder as a comment; params stays empty.
		String Url = ApiUrlBuilder.buildCommentAddUrl(context, loveId, likeId,
				loveContentId, replayId, repaysContent, userType);
		AppLog.error("打印最後的Url", Url + "--------------------");
		// LikeResponseListener only logs success and likeErrorListener toasts failure, so this
		// path dispatches no LIKE_EVENT.
		NetworkUtils.sendMapRequest(Url, Method.GET, params,
				createLikeResponseListener(), likeErrorListener, false,
				new InfoParser(), "getInitData");
	}

	/**
	 * 创建点赞成功回应
	 * 
	 * @return
	 */
	private Response.Listener<InfoEntity> createLikeResponseListener() {
		return new LikeResponseListener(this);
	}

	/**
	 * 请求删除数据
	 * 
	 * @param likeId
	 *            发表评论成员ID
	 * @param favoriteId
	 *            秀恩爱详情id
	 */
	public void requestDelete(String likeId, String favoriteId) {
		// 初始化参数实体
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The constant "2" is always passed as the last builder argument, so callers cannot change
		// it.
		String Url = ApiUrlBuilder.buildTimelineCommentDeleteUrl(context,
				likeId, favoriteId, "2");
		AppLog.error("打印最後的getSupportDelDataUrl", Url + "--------------------");
		// Neither listener dispatches an event, so a delete does not update the fragment by
		// itself.
		NetworkUtils.sendMapRequest(Url, Method.GET, params,
				createDeleteResponseListener(), deleteErrorListener, false,
				new InfoParser(), "getInitData");
	}

	/**
	 * 创建删除成功回应
	 * 
	 * @return
	 */
	private Response.Listener<InfoEntity> createDeleteResponseListener() {
		return new DeleteResponseListener(this);
	}
}
