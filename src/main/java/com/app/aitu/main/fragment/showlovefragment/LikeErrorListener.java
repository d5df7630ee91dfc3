/*
 * Error callback for the like request sent by requestLike. It logs the Volley error message and
 * shows a failure toast with the manager's application context, and no LIKE_ERROR_EVENT is
 * dispatched.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 点赞请求失败回调
 */
class LikeErrorListener implements Response.ErrorListener {
	final ShowLoveDataManager dataManager;

	LikeErrorListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		AppLog.error("onErrorResponse", "--------------------" + arg0.getMessage());
		ToastUtils.showToast("点赞失败", dataManager.context);
	}
}
