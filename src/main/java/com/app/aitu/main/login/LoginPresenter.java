/*
 * Controls the login form: it binds the title bar, inputs and links, routes clicks, and checks the
 * input before asking LoginRequester to log in. A login click does not validate anything itself;
 * doLogin only dispatches LOGIN_EVENT, and the listening LoginActivity calls attemptLogin, so with
 * no listener the button does nothing. With loginType 0 the constructor posts this Runnable 200 ms
 * later, and it fires the same event as a click. The mobile and password fields start as the
 * prefilled values and are replaced by the typed ones only once those pass validation.
 */
package com.app.aitu.main.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.register.RegisterActivity;
import com.app.aitu.main.updatepass.UpdatePassActivity;

/**
 * 登录界面控制器
 */
public class LoginPresenter extends EventDispatcher implements View.OnClickListener, Runnable {

    public static final String LOGIN_EVENT = "login";

    private FragmentActivity activity;
    private View rootView;

    // titleBar
    private TitleBar titleBar;
    // 标题左部返回按钮
    private ImageView titleBackView;

    private TextView forgetPwdView;
    private TextView registerView;
    private ImageView captchaView;

    private Button loginButton;

    private RemindDialog loadingDialog;

    private EditText mobileInput;
    private EditText passwordInput;

    private String mobile;
    private String password;
    public Context context;

    private Intent intent;
    private Handler handler;
    private int loginType; // 登录类型，为 0 时延迟自动登录

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("登录").setTitleColor(Color.WHITE).setLeftImage(R.drawable.titlebar_noscroll_left_btn)
                .setLeftClickListener(this).setRightClickListener(this).showBackButton();
        titleBackView = (ImageView) titleBar.getLeftImageView(rootView);
    }

    public LoginPresenter(Context context, View rootView, String mobile, String password, int loginType, Handler handler) {
        // The context must be a FragmentActivity, otherwise this cast throws.
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.rootView = rootView;
        this.mobile = mobile;
        this.password = password;
        this.loginType = loginType;
        this.handler = handler;
        initViews();
    }


    private void initViews() {
        initTitleBar();
        forgetPwdView = (TextView) rootView.findViewById(R.id.login_forgerpwd);
        registerView = (TextView) rootView.findViewById(R.id.login_register);
        registerView.setOnClickListener(this);

        mobileInput = (EditText) rootView.findViewById(R.id.login_username);
        mobileInput.setText(mobile);

        passwordInput = (EditText) rootView.findViewById(R.id.login_password);
        passwordInput.setText(password);

        loginButton = (Button) rootView.findViewById(R.id.login_login);
        captchaView = (ImageView) rootView.findViewById(R.id.hehe);
        loginButton.setOnClickListener(this);
        loadingDialog = new RemindDialog(context, this, 1);

        titleBackView.setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        // One Intent is reused for both links, so the "type" extra set for the forgot-password
        // screen stays on it if the register screen is opened later.
        intent = new Intent();

        if (loginType == 0) {
            // The post is delayed, so it runs after the constructor returns and LoginActivity has
            // added itself as a LOGIN_EVENT listener. The handler is non-null only when loginType
            // is 0, because LoginActivity creates it under the same condition.
            handler.postDelayed(this, 200);
        }
    }

    public void onClick(View v) {
        // The title bar's right click also lands here; ids with no case are ignored.
        switch (v.getId()) {
            case R.id.login_forgerpwd: // 忘记密码
                intent.putExtra("type", 0);
                intent.setClass(context, UpdatePassActivity.class);
                context.startActivity(intent);
                break;
            case R.id.login_register: // 注册
                intent.setClass(context, RegisterActivity.class);
                context.startActivity(intent);
                break;
            case R.id.login_login: // 登录
                doLogin();
                break;
            case R.id.titlebar_iv_left: // 返回按钮
                activity.finish();
                break;
        }
    }

    private void doLogin() {
        dispatch(new BasicEvent(LOGIN_EVENT));
    }

    public void attemptLogin() {
        // The length is checked on the trimmed text, but the untrimmed text is stored; for
        // example, a 5-character entry fails the 11-character check and shows the wrong-number
        // toast.
        if (!TextUtils.isEmpty(mobileInput.getText().toString())) {
            if (11 != mobileInput.getText().toString().trim().length()) {
                ToastUtils.showToast("手机号输入错误", context);
                return;
            }
            mobile = mobileInput.getText().toString();
        } else {
            ToastUtils.showToast("手机号不能为空", context);
            return;
        }
        if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
            // Only a minimum of 6 trimmed characters is enforced; the upper bound in the message
            // is not checked here.
            if (6 > passwordInput.getText().toString().trim().length()) {
                ToastUtils.showToast("请输入6到18位密码", context);
                return;
            }
            // Connectivity is checked last, so format errors are reported even when offline; the
            // password is stored and the dialog shown only when a request is really sent.
            if (NetUtils.isNetworkAvailable(context)) {
                password = passwordInput.getText().toString();
                loadingDialog.show();
                // The result comes back later as LoginRequester events, and LoginActivity
                // dismisses the dialog when it handles them.
                LoginRequester.getInstance(context).requestLogin(mobile, password);
            } else {
                ToastUtils.showToast("网络异常", context);
            }
        } else {
            ToastUtils.showToast("密码不能为空", context);
        }
    }

    public void setCaptcha(Bitmap captcha) {
        captchaView.setImageBitmap(captcha);
    }

    public void dismissLoading() {
        // The isShowing check makes this a no-op when no request was sent.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Returns the last number that passed validation, or the prefilled one if none has yet.
     */
    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void run() {
        // Runs from the delayed post, so auto-login goes through the same LOGIN_EVENT path as the
        // button.
        doLogin();
    }

    public void releaseHandler() {
        // Cancels a pending auto-login that has not run yet, then drops the handler.
        if (handler != null)
            handler.removeCallbacks(this);
        handler = null;
    }
}
