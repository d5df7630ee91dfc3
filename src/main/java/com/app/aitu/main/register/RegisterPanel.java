/*
 * Drives the registration form, and onClick handles every click on it. Requesting a code checks
 * that the phone field is non-empty, exactly 11 characters, and that a network is available. It
 * then starts a 60-second countdown and asks RegisterRequester to send the code. codeReady blocks
 * repeat requests until the countdown ends or RegisterActivity calls resetCodeButton after a
 * failure. Submitting checks the phone, the code and the password in that order, then hands all
 * three to CompleteInfoActivity and finishes the current screen.
 */
package com.app.aitu.main.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.completeinfo.CompleteInfoActivity;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;

public class RegisterPanel extends EventDispatcher implements View.OnClickListener {
    private View rootView;

    private FragmentActivity activity;
    public Context context;

    private TitleBar titleBar;

    private Button registerButton;

    private EditText phoneEdit;

    private EditText authCodeEdit;

    private EditText passwordEdit;

    private Button getCodeButton;

    private TextView protocolText;

    private ImageView backButton;

    /**
     * Guards against repeat code requests. It is cleared on an accepted click and set again on a
     * validation or network failure, when the countdown finishes, and in resetCodeButton.
     */
    private boolean codeReady = true;

    /**
     * Built once in initViews and restarted for each accepted code request.
     */
    private CodeCountDownTimer countDownTimer;

    private String authCode;

    private String phone;
    private String password;

    public RegisterPanel(Context context, View contentView) {
        // The context must be a FragmentActivity: it is cast here and used to start activities and
        // to finish.
        this.activity = ((FragmentActivity) context);
        this.context = context;
        this.rootView = contentView;
        initViews();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("注册")
                .setTitleColor(-1)
                .setLeftImage(R.drawable.titlebar_noscroll_left_btn)
                .setLeftClickListener(this)
                .setRightClickListener(this).build();
        // The back button is the title bar's left image; its clicks reach onClick as
        // R.id.titlebar_iv_left.
        backButton = (ImageView) titleBar.getLeftImageView(rootView);
    }

    private void initViews() {
        initTitleBar();
        // 60000 ms in total with a tick each 1000 ms; each tick shows the whole seconds left, so
        // 45000 ms remaining shows "45秒".
        countDownTimer = new CodeCountDownTimer(60000L, 1000L);
        this.phoneEdit = (EditText) this.rootView.findViewById(R.id.register_phonenum);
        this.authCodeEdit = (EditText) this.rootView.findViewById(R.id.register_autu_code);
        this.passwordEdit = (EditText) this.rootView.findViewById(R.id.register_password);
        this.protocolText = (TextView) this.rootView.findViewById(R.id.register_protocol);
        this.getCodeButton = (Button) this.rootView.findViewById(R.id.register_receive_auto_code);
        this.registerButton = (Button) this.rootView.findViewById(R.id.register_register);
        this.protocolText.setOnClickListener(this);
        this.getCodeButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_receive_auto_code:
                // Clicks while a countdown runs fall through with no effect.
                if (this.codeReady) {
                    this.codeReady = false;
                    this.phone = this.phoneEdit.getText().toString();
                    if (TextUtils.isEmpty(this.phone)) {
                        ToastUtils.showToast("手机号不能为空", context);
                        this.codeReady = true;
                        return;
                    }
                    // Only the length is checked, so a 10-character entry is rejected and any
                    // 11-character text passes.
                    if (11 != this.phone.length()) {
                        ToastUtils.showToast("手机号格式错误", context);
                        this.codeReady = true;
                        return;
                    }
                    if (NetUtils.isNetworkAvailable(context)) {
                        // The countdown starts before the request is sent; if the request then
                        // fails, RegisterActivity calls resetCodeButton to stop it and allow a
                        // retry.
                        this.countDownTimer.start();
                        RegisterRequester.getInstance(context).requestAuthCode(this.phone);
                    } else {
                        this.codeReady = true;
                        ToastUtils.showToast("网络异常", context);
                    }
                }
                break;
            case R.id.register_register:
                submitRegister();
                break;
            case R.id.register_protocol:
                Intent intent = new Intent();
                intent.putExtra("标题", "用户协议");
                String url = "http://api.app.example/home/index/regagreement";
                // These are the same title and address keys that JupshReceiver uses for type-7
                // notifications.
                intent.putExtra("http://api.aitu521.com/home/index/regagreement", url);
                intent.setClass(activity, IntroduceActivity.class);
                this.activity.startActivity(intent);
                break;
            case R.id.titlebar_iv_left:
                this.activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * The fields are checked in a fixed order (phone, auth code, password), and only the first
     * empty or short one is reported.
     */
    private void submitRegister() {
        if (!TextUtils.isEmpty(this.phoneEdit.getText().toString())) {
            this.phone = this.phoneEdit.getText().toString();
            if (!TextUtils.isEmpty(this.authCodeEdit.getText().toString())) {
                this.authCode = this.authCodeEdit.getText().toString();
                if (!TextUtils.isEmpty(this.passwordEdit.getText().toString())) {
                    // The length is measured after trim, but the untrimmed text is stored. For
                    // example, "12345 " has 6 characters but is rejected because trimmed it has 5.
                    if (6 > this.passwordEdit.getText().toString().trim().length()) {
                        ToastUtils.showToast("请输入6到18位密码", context);
                    } else {
                        this.password = this.passwordEdit.getText().toString();
                        goToCompleteInfo();
                    }
                } else {
                    ToastUtils.showToast("密码不能为空", context);
                }
            } else {
                ToastUtils.showToast("验证码不能为空", context);
            }
        } else {
            ToastUtils.showToast("手机号不能为空", context);
        }
    }

    private void goToCompleteInfo() {
        // the auth code and the password are not written to the log
        AppLog.error("打印传递的值", phone + "::***::***");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // These three keys are the only way the values reach CompleteInfoActivity, so the
        // receiving side has to read the same names.
        bundle.putString("mobile", this.phone);
        bundle.putString("authCode", this.authCode);
        bundle.putString("password", this.password);
        intent.putExtras(bundle);
        intent.setClass(activity, CompleteInfoActivity.class);
        this.activity.startActivity(intent);
        // Finishing removes the form from the back stack, so going back from CompleteInfoActivity
        // skips it.
        this.activity.finish();
    }

    /**
     * RegisterActivity calls this after a successful reply; the countdown already running is left
     * as it is.
     */
    public void onCodeSent() {
    }

    /**
     * Inner class, so its callbacks write the enclosing panel's getCodeButton and codeReady.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取");
            // Allows a new request only once the full 60 seconds have run out.
            codeReady = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setText(millisUntilFinished / 1000L + "秒");
        }
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Once this is null, later resetCodeButton calls leave the button unchanged.
            countDownTimer = null;
        }
    }

    public void resetCodeButton() {
        // Unlike onFinish, this runs right after a failed reply, so the user can retry without
        // waiting out the countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            this.getCodeButton.setText("重新获取");
            codeReady = true;
        }
    }

}
