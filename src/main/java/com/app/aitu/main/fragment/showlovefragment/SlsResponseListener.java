/*
 * Success callback for the first-page request. onResponse forwards the parsed DataLoveShowEntity
 * to dispatchResponse, which logs it and dispatches it as SLS_EVENT on the shared manager.
 */
package com.app.aitu.main.fragment.showlovefragment;

import com.app.aitu.main.dao.DataLoveShowEntity;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;

/**
 * 请求分页 接口回应事件
 */
class SlsResponseListener implements Response.Listener<DataLoveShowEntity> {
	final ShowLoveDataManager dataManager;

	SlsResponseListener(ShowLoveDataManager dataManager) {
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
				ShowLoveDataManager.SLS_EVENT);
		// The entity is the payload, so ShowLoveFragment checks its code and then binds the list,
		// offers a reload, or logs out.
		event.setData(arg0);
		dataManager.dispatch(event);
	}
}
