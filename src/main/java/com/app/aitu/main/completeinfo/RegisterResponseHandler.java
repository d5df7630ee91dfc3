/*
 * Receives the register POST reply for one CompleteInfoController. On success it hides the loading
 * dialog, parses the body into a UserInfoEntity and dispatches it through the controller as a
 * re_success event. On failure it logs the status and body, hides the dialog and shows a failure
 * toast.
 */
package com.app.aitu.main.completeinfo;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.main.dao.UserInfoEntity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class RegisterResponseHandler extends AsyncHttpResponseHandler {

    final CompleteInfoController owner;

    RegisterResponseHandler(CompleteInfoController controller) {
        owner = controller;
    }

    // request succeeded
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        owner.loadingDialog.dismiss();
        // Must equal CompleteInfoController.EVENT_RE_SUCCESS, or the activity's onEvent will not
        // match it.
        BasicEvent basicEvent = new BasicEvent("re_success");
        basicEvent.setData(UserInfoEntity.parseInfo(new String(responseBody)));
        owner.dispatch(basicEvent);
    }

    // request failed
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        error.printStackTrace();
        AppLog.error("打印错误信息", "onFailurearg0：" + statusCode + "baseUrl："
                + owner.responseHandler.getRequestURI() + "arg3.getMessage()" + error + error);
        // The body may be null on failure, so it is decoded only when present.
        AppLog.error("错误返回信息", responseBody != null ? new String(responseBody) : "");
        owner.loadingDialog.dismiss();
        ToastUtils.showToast("注册失败", owner.context);
    }
}
