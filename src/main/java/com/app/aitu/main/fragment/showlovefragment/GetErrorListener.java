/*
 * Error callback for the load-more request sent by requestGetPage. It logs the failure and
 * dispatches GET_ERROR_EVENT through the shared manager, and ShowLoveFragment handles that event
 * by stopping the list's refresh indicator.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 显示加载更多统话失败错误事件
 */
class GetErrorListener implements Response.ErrorListener {
	final ShowLoveDataManager dataManager;

	GetErrorListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		AppLog.error("onErrorResponse", "--------------------" + arg0.getMessage());
		BasicEvent event = new BasicEvent(
				ShowLoveDataManager.GET_ERROR_EVENT);
		// The payload is only the event type string, so listeners tell the failure apart by type,
		// not by data.
		event.setData(ShowLoveDataManager.GET_ERROR_EVENT);
		dataManager.dispatch(event);
	}
}
