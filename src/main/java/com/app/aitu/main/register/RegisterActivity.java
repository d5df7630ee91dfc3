/*
 * Hosts the registration screen. initViews builds a RegisterPanel over the layout and subscribes
 * this activity to the shared RegisterRequester for the success and error events of the auth-code
 * request. onEvent turns a reply whose code equals AppConstants.OK_CODE into a confirmation toast
 * and a call to the panel's onCodeSent. Any other code, or a request error, resets the panel's
 * code button and shows a toast. onDestroy removes both listeners and cancels the panel's timer.
 */
package com.app.aitu.main.register;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.smssdk.EventHandler;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

public class RegisterActivity extends BaseActivity implements EventListener {

    private RegisterPanel panel;

    private RegisterRequester requester;

    private Handler handler = new RegisterHandler(this);

    protected EventHandler smsCallback = new RegisterSmsCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The requester is a static singleton that outlives this activity, so the two listeners
        // added in initControllers are removed here.
        this.requester.removeListener("Get_JsonString", this);
        this.requester.removeListener("Get_JsonString_Error", this);

        // Stops the countdown so its ticks stop writing to the button of a destroyed view.
        this.panel.cancelTimer();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initControllers(view, savedInstanceState);
    }

    private void initControllers(View view, Bundle savedInstanceState) {
        this.panel = new RegisterPanel(this, view);
        this.requester = RegisterRequester.getInstance(this);
        // These names match RegisterRequester.ACTION_GET_JSON and ACTION_GET_JSON_ERROR, which its
        // response and error listeners dispatch.
        this.requester.addListener("Get_JsonString", this);
        this.requester.addListener("Get_JsonString_Error", this);
    }

    @Override
    public void onEvent(Event e) {
        if (e.getType().equals("Get_JsonString")) {

            InfoEntity infoEntity = (InfoEntity) e.getData();
            // Only an exact OK_CODE match counts as success; any other code falls to the failure
            // branch.
            if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
                ToastUtils.showToast("验证码已发送手机", this);
                this.panel.onCodeSent();
            } else {
                this.panel.resetCodeButton();
                String msg = "获取验证码失败";
                // The server's message replaces the default text only when it is non-empty.
                if (!DataUtils.isNullOrEmpty(infoEntity.getMsg())) {
                    msg = infoEntity.getMsg();
                }
                ToastUtils.showToast(msg, this);
            }
        } else if (e.getType().equals("Get_JsonString_Error")) {
            // The error event carries only its own name as data, never an InfoEntity, so the
            // default text is always shown.
            this.panel.resetCodeButton();
            ToastUtils.showToast("获取验证码失败", this);
        }
    }
}
