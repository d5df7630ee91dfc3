/*
 * Handles the upload reply, dismissing the loading dialog first in both callbacks. The JSON body's
 * code then chooses a logout for an unauthorized code, or a success toast plus an EVENT_TAG
 * dispatch that lets the activity finish, or a failure toast.
 */
package com.app.aitu.main.publish;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import com.telnelio.pro.utils.AppConstants;

class PublishResponseHandler extends AsyncHttpResponseHandler {
	final PublishController controller;

	PublishResponseHandler(PublishController controller) {
		this.controller = controller;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		 controller.loadingDialog.dismiss();
		 try {
			JSONObject jsonObject = new JSONObject(new String(responseBody));
			// optString returns an empty string for a missing key, so an absent code or msg
			// compares as "".
			String code = (jsonObject.optString("code")==null) ? "":
				        jsonObject.optString("code");
			String msg = (jsonObject.optString("msg")==null) ? "":
		        jsonObject.optString("msg");
			if (AppConstants.UNAUTHORIZED_CODE.equals(code)) {
				ToastUtils.showToast(msg, controller.activity);
				AppUtils.logout(controller.activity);
			}else if (AppConstants.OK_CODE.equals(code)) {
				ToastUtils.showToast("发布成功", controller.activity);
				controller.dispatch(new BasicEvent(PublishController.EVENT_TAG));
			}else {
				ToastUtils.showToast("发布失败", controller.activity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		AppLog.error("打印发表的状态", "onFailure");
		 controller.loadingDialog.dismiss();
		 ToastUtils.showToast("发布失败", controller.activity);
	}
}
