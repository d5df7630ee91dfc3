/*
 * Receives a parsed comment page from a requestMessages call and rebroadcasts it as a MESSAGE_KEY
 * event through the data manager. onResponse only delegates to dispatchResponse, which logs the
 * entity via toString before dispatching; a null entity would fail at that log call.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.DataCommentEntity;

class ShowLoveMessageResponseListener implements com.android.volley.Response.Listener<DataCommentEntity> {

	final ShowLoveMessageDataManager manager;

	ShowLoveMessageResponseListener(
			ShowLoveMessageDataManager manager) {
		this.manager = manager;
	}

	@Override
	public void onResponse(DataCommentEntity entity) {
		dispatchResponse(entity);
	}

	public void dispatchResponse(DataCommentEntity entity) {
		AppLog.error("onResponse", entity.toString() + "--------------------");
		BasicEvent event = new BasicEvent(
				ShowLoveMessageDataManager.MESSAGE_KEY);
		event.setData(entity);
		manager.dispatch(event);
	}
}
