/*
 * Receives the parsed DataSystemEntity for a successful request, logs it and forwards it as the
 * data of an EVENT_JSON_STRING event through the loader, where SystemActivity reads its code and
 * list.
 */
package com.app.aitu.main.system;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.DataSystemEntity;

class SystemDataResponseListener implements Response.Listener<DataSystemEntity> {
	SystemDataLoader loader;

    SystemDataResponseListener(SystemDataLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onResponse(DataSystemEntity response) {
		handleResponse(response);
	}

	public void handleResponse(DataSystemEntity response) {
		AppLog.error("打印获取的数据", response.toString() + "*----------------------");
		BasicEvent event = new BasicEvent(SystemDataLoader.EVENT_JSON_STRING);
		event.setData(response);
		loader.dispatch(event);
	}
}
