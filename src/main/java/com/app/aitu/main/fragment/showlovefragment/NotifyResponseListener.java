/*
 * Success callback for the notify request. dispatchResponse logs the parsed InfoEntity, dispatches
 * it as PH_EVENT on the manager, and then toasts success when its code equals
 * AppConstants.OK_CODE.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.android.volley.Response;
import com.telnelio.pro.utils.AppConstants;

/**
 * 通知请求回应事件
 */
class NotifyResponseListener implements Response.Listener<InfoEntity> {
	final ShowLoveDataManager dataManager;

	NotifyResponseListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onResponse(InfoEntity arg0) {
		dispatchResponse(arg0);
	}
	/**
	 * 派发成功通知
	 * @param arg0
	 */
	public void dispatchResponse(InfoEntity arg0) {
		AppLog.error("onResponse", arg0.toString() + "--------------------");
		BasicEvent event = new BasicEvent(
				ShowLoveDataManager.PH_EVENT);
		event.setData(arg0);
		// Dispatch runs before the toast, so ShowLoveFragment has already refreshed, logged out or
		// shown the server message by the time the success toast appears.
		dataManager.dispatch(event);
		// Only a "200" reply toasts success; the fragment toasts the failures.
		if (AppConstants.OK_CODE.equals(arg0.getCode())) {
			ToastUtils.showToast("通知成功", dataManager.context);
		}
	}
}
