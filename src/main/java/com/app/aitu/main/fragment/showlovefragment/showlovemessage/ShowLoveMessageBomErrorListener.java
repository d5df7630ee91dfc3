/*
 * Turns a failed requestBom call into a BOM_ERROR_KEY event dispatched by the data manager, after
 * logging. Its data is a fixed string equal to the key, so listeners get no error details.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class ShowLoveMessageBomErrorListener implements com.android.volley.Response.ErrorListener {
	final ShowLoveMessageDataManager manager;

	ShowLoveMessageBomErrorListener(
			ShowLoveMessageDataManager manager) {
		this.manager = manager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error("onErrorResponse", "--------------------"+error.getMessage());
		BasicEvent event = new BasicEvent(
				ShowLoveMessageDataManager.BOM_ERROR_KEY);
		event.setData((Object) "mbom_JsonString_Error");
		manager.dispatch(event);
	}
}
