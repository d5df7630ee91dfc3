/*
 * Error callback for the notify request sent by requestNotify. It logs the Volley error and toasts
 * a failure through the manager's context without dispatching PH_ERROR_EVENT, so ShowLoveFragment
 * only hears about failures the server reports.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 通知请求失败回调
 */
class NotifyErrorListener implements Response.ErrorListener {
	final ShowLoveDataManager dataManager;

	NotifyErrorListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		AppLog.error("onErrorResponse", "--------------------" + arg0.getMessage());
		ToastUtils.showToast("通知失败", dataManager.context);
	}
}
