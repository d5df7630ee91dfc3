/*
 * Success callback for the like request. The parsed InfoEntity is only logged through logResponse,
 * so nothing is dispatched and the fragment's LIKE_EVENT branch is not reached from here.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;

/**
 * 点赞请求成功
 */
class LikeResponseListener implements Response.Listener<InfoEntity> {
	final ShowLoveDataManager dataManager;

	LikeResponseListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onResponse(InfoEntity arg0) {
		logResponse(arg0);
	}
	/**
	 * 打印点赞回应
	 * @param arg0
	 */
	public void logResponse(InfoEntity arg0) {
		AppLog.error("onResponse", arg0.toString() + "--------------------");
	}
}
