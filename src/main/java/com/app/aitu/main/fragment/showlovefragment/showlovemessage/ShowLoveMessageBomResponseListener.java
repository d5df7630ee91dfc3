/*
 * Receives a parsed comment page from a requestBom call and rebroadcasts it as a BOM_KEY event
 * through the data manager. onResponse only delegates to dispatchResponse, which logs the entity
 * via toString and then dispatches; a null entity would fail at that log call.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.main.dao.DataCommentEntity;

class ShowLoveMessageBomResponseListener implements com.android.volley.Response.Listener<DataCommentEntity> {

	final ShowLoveMessageDataManager manager;

	ShowLoveMessageBomResponseListener(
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
				ShowLoveMessageDataManager.BOM_KEY);
		event.setData(entity);
		manager.dispatch(event);
	}
}
