/*
 * Handles the reply to the profile upload started by UserInfoView.submitChanges, using that view's
 * package-visible loadingDialog and updateParams directly. On success it parses the body as JSON
 * and branches on its code: unauthorized logs the user out, OK saves the returned nickname and
 * avatar and dispatches EVENT_US_UPDATE, and any other code shows a failure toast. On HTTP failure
 * it only dismisses the dialog, clears the parameters and shows the failure toast.
 */
package com.app.aitu.main.userinfo;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import com.telnelio.pro.utils.AppConstants;

class UserInfoResponseHandler extends AsyncHttpResponseHandler {

    final UserInfoView view;

    UserInfoResponseHandler(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        view.loadingDialog.dismiss();
        // Cleared on every outcome because submitChanges only adds keys; stale fields would
        // otherwise be resent with the next save.
        view.updateParams.clear();
        try {
            JSONObject jsonObject = new JSONObject(
                    new String(response));
            String code = "";
            String msg = "";
            // optString returns an empty string for a missing key, not null, so a reply without
            // code or msg falls through to the failure toast.
            if (null == jsonObject.optString("code")) {
                code = "";
            } else {
                code = jsonObject.optString("code");
            }
            if (null == jsonObject.optString("msg")) {
                msg = "";
            } else {
                msg = jsonObject.optString("msg");
            }

            if (AppConstants.UNAUTHORIZED_CODE.equals(code)) {
                ToastUtils.showToast(msg, view.context);
                AppUtils.logout(view.context);
            } else if (AppConstants.OK_CODE.equals(code)) {
                view.saveUserInfo(new String(response));
                // The activity answers this event by finishing with RESULT_OK.
                view.dispatch(new BasicEvent(UserInfoView.EVENT_US_UPDATE));
                ToastUtils.showToast("修改成功", view.context);
            } else {
                ToastUtils.showToast("修改失败", view.context);
            }
        } catch (JSONException e) {
            // A body that is not JSON only logs a stack trace; the dialog is already dismissed and
            // no toast is shown.
            e.printStackTrace();
        }

        Log.e("打印成功之后的数据", new String(response));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        view.loadingDialog.dismiss();
        ToastUtils.showToast("修改失败", view.context);
        view.updateParams.clear();
    }
}
