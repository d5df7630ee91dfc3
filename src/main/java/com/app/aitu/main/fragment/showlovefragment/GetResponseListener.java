/*
 * Success callback for the load-more request. onResponse forwards the parsed DataLoveShowEntity to
 * dispatchResponse, which dispatches it as GET_EVENT on the manager.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.app.aitu.main.dao.DataLoveShowEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;

/**
 * 显示加载更多统话回应事件
 */
class GetResponseListener implements Response.Listener<DataLoveShowEntity> {
	final ShowLoveDataManager dataManager;

	GetResponseListener(ShowLoveDataManager dataManager) {
		this.dataManager = dataManager;
	}

	@Override
	public void onResponse(DataLoveShowEntity arg0) {
		dispatchResponse(arg0);
	}

	/**
	 * 派发成功通知
	 * 
	 * @param arg0
	 */
	public void dispatchResponse(DataLoveShowEntity arg0) {
		AppLog.error("onResponse", arg0.toString() + "--------------------");
		BasicEvent event = new BasicEvent(
				ShowLoveDataManager.GET_EVENT);
		// The entity itself is the payload, so ShowLoveFragment can read its code and pass it to
		// bindData with false unless the code is unauthorized.
		event.setData(arg0);
		dataManager.dispatch(event);
	}
}
