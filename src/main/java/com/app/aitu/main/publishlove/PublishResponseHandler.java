/*
 * Handles the publish response for PublishLoveController: both outcomes first dismiss the loading
 * dialog, and a success body is then read as JSON for code and msg. An unauthorized code shows the
 * server's msg and logs the user out. The OK code shows a success toast and dispatches
 * SHOW_LOVE_TAG, which makes the activity finish. Any other code shows a failure toast.
 */
package com.app.aitu.main.publishlove;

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
    final PublishLoveController controller;

    PublishResponseHandler(PublishLoveController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        controller.loadingDialog.dismiss();
        try {
            // The body is decoded with the platform default charset; a body that is not JSON only
            // prints a stack trace and shows no toast.
            JSONObject json = new JSONObject(new String(responseBody));
            String code = json.optString("code") == null ? "" : json
                    .optString("code");
            String msg = json.optString("msg") == null ? "" : json
                    .optString("msg");
            if (AppConstants.UNAUTHORIZED_CODE.equals(code)) {
                ToastUtils.showToast(msg,
                        controller.activity);
                AppUtils.logout(controller.activity);

            } else if (AppConstants.OK_CODE.equals(code)) {
                ToastUtils.showToast(
                        "发布成功", controller.activity);
                controller.dispatch(new BasicEvent(PublishLoveController.SHOW_LOVE_TAG));
            } else {
                ToastUtils.showToast(
                        "发布失败", controller.activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        AppLog.error("打印发表的状态", "onFailure");
        // Network or HTTP errors show the same failure toast as a non-OK code.
        controller.loadingDialog.dismiss();
        ToastUtils.showToast("发布失败",
                controller.activity);

    }
}
