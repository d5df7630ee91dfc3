/*
 * Error callback for the first-page request sent by requestSlsPage. It logs the Volley message and
 * dispatches SLS_ERROR_EVENT through the manager, which ShowLoveFragment uses to end loading or
 * show a reload action.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 派发分页请求失败错误事件
 */
class SlsErrorListener implements Response.ErrorListener {
	final ShowLoveDataManager dataManager;

	SlsErrorListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		AppLog.error("onErrorResponse", "--------------------" + arg0.getMessage());
		BasicEvent event = new BasicEvent(
				ShowLoveDataManager.SLS_ERROR_EVENT);
		event.setData(ShowLoveDataManager.SLS_ERROR_EVENT);
		dataManager.dispatch(event);
	}
}
