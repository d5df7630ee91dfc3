/*
 * Success callback for the delete request. onResponse hands the parsed InfoEntity to logResponse,
 * which only logs it, so no event reaches ShowLoveFragment from this path.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;

/**
 * 删除成功回应
 */
class DeleteResponseListener implements Response.Listener<InfoEntity> {
	final ShowLoveDataManager dataManager;

	DeleteResponseListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onResponse(InfoEntity arg0) {
		logResponse(arg0);
	}

	public void logResponse(InfoEntity arg0) {
		AppLog.error("onResponse", arg0.toString() + "--------------------");
	}
}
