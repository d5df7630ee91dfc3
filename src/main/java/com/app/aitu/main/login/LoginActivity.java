/*
 * Login screen that links a LoginPresenter (the form) to the shared LoginRequester (the network
 * call) through events. The presenter fires LOGIN_EVENT on a click or an auto-login, and onEvent
 * answers by calling attemptLogin. The requester later fires a success or error event, which this
 * activity turns into either saving the user and opening MainActivity, or a toast. Intent extras
 * "mobile", "password" and "type" prefill the form; type 0 schedules an automatic login. Listeners
 * are added in initControllers and removed in onDestroy, because the requester is a singleton that
 * outlives this activity.
 */
package com.app.aitu.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.ActivityStack;
import com.telnelio.config.LtwApplication;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.MainActivity;
import com.app.aitu.main.dao.UserInfoEntity;
import com.telnelio.pro.utils.AppConstants;

public class LoginActivity extends BaseActivity implements EventListener {

    private LoginPresenter presenter;
    private LoginRequester requester;;
    private Handler handler;

    private String mobile = "";
    private String password = "";
    /**
     * Stays -1 when the intent has no "type" extra; only 0 creates a Handler, so for any other
     * value the presenter gets a null handler.
     */
    private int loginType = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.removeListener(LoginPresenter.LOGIN_EVENT, this);

        requester.removeListener(LoginRequester.EVENT_GET_JSON_STRING, this);
        requester.removeListener(LoginRequester.EVENT_GET_JSON_STRING_ERROR, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        initControllers(contentView, savedInstanceState);
    }

    private void initControllers(View contentView, Bundle savedInstanceState) {
        // Extras that are null or empty leave the "" defaults in place.
        if (!DataUtils.isNullOrEmpty(getIntent().getStringExtra("mobile"))) {
            mobile = getIntent().getStringExtra("mobile");
        }
        if (!DataUtils.isNullOrEmpty(getIntent().getStringExtra("password"))) {
            password = getIntent().getStringExtra("password");
        }

        loginType = getIntent().getIntExtra("type", -1);

        if (loginType == 0) {
            handler = new Handler();
        }

        presenter = new LoginPresenter(this, contentView, mobile, password, loginType, handler);
        presenter.addListener(LoginPresenter.LOGIN_EVENT, this);

        // This is the same singleton that attemptLogin calls, so events from that request reach
        // this listener.
        requester = LoginRequester.getInstance(this);
        requester.addListener(LoginRequester.EVENT_GET_JSON_STRING, this);
        requester.addListener(LoginRequester.EVENT_GET_JSON_STRING_ERROR, this);
    }

    @Override
    public void onEvent(Event e) {
        String type = e.getType();
        if (type.equals(LoginRequester.EVENT_GET_JSON_STRING)) {
            // The success event carries the parsed UserInfoEntity that LoginSuccessListener set as
            // its data.
            UserInfoEntity infoEntity = (UserInfoEntity) e.getData();

            // A response that arrived is still checked for the server's OK code; any other code
            // counts as a failed login.
            if (AppConstants.OK_CODE.equals(infoEntity.getmCode())) {
                AppLog.error("打印登录的信息", infoEntity.toString());

                // The presenter holds the values that were actually submitted, so the saved user
                // matches the request that was sent.
                infoEntity.setmUserPhone(presenter.getMobile());
                infoEntity.setmUserPass(presenter.getPassword());
                LtwApplication.getInstance().saveUserInfo(infoEntity);

                presenter.dismissLoading();
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                ActivityStack.getInstance().finishAllActivities();
            } else {
                presenter.dismissLoading();
                // Shows the server's error text when it is non-empty, otherwise a generic failure
                // message.
                ToastUtils.showToast(!DataUtils.isNullOrEmpty(infoEntity.getmError()) ? infoEntity.getmError() : "登陆失败", this);
            }

        } else if (type.equals(LoginRequester.EVENT_GET_JSON_STRING_ERROR)) {
            presenter.dismissLoading();
            ToastUtils.showToast("登陆失败", this);
        } else if (type.equals(LoginPresenter.LOGIN_EVENT)) {
            // Validation and the request happen in attemptLogin, not in the presenter's click
            // handler.
            presenter.attemptLogin();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    };

}
