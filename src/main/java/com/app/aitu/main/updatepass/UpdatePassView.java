/*
 * Wires the password-reset form and title bar, checks input on clicks and calls UpdatePassApi
 * directly. The activity receives the results and calls back into hideLoading, resetCodeButton and
 * cancelCountDown. The canRequestCode flag and a 60-second countdown together throttle code
 * requests. The flag is cleared when a request is sent and set again when the timer finishes, when
 * the activity resets the button, or when a check fails. Submitting shows a loading dialog that
 * stays up until the activity reports a result.
 */
package com.app.aitu.main.updatepass;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;

public class UpdatePassView
extends EventDispatcher
implements 
View.OnClickListener
{
	/**
	 * Guards the code button; it is false while a code request is pending or the countdown runs.
	 */
	private boolean canRequestCode = true;
	private ImageView leftIcon;
	private Button autoCodeButton, addButton;
	private EditText phoneField, codeField, passwordField;
	private CodeCountDownTimer countDownTimer;
	private RemindDialog loadingDialog;
	private String phone, code, password;
	private View rootView;
	private FragmentActivity  activity;
	private TitleBar titleBar;
	public Context context;

    /**
     * 构造函数
     * @param context
     * @param rootView
     */
	public UpdatePassView(Context context, View rootView){
		// The context must be a FragmentActivity or this cast throws; the back icon later finishes
		// that activity.
		activity=(FragmentActivity) context;
		this.context=context;
		this.rootView=rootView;
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The title bar must be built first because it supplies leftIcon, which gets a click
		// listener below.
		initTitleBar();
		loadingDialog = new RemindDialog(context, this, 1);
		// 60000 ms with a 1000 ms interval; onTick shows whole seconds left, for example 59999 ms
		// becomes 59 after integer division.
		countDownTimer = new CodeCountDownTimer(60000, 1000);
		phoneField = (EditText) rootView.findViewById(R.id.update_phone);
		codeField = (EditText) rootView.findViewById(R.id.update_code);
		passwordField = (EditText) rootView.findViewById(R.id.update_password);
		autoCodeButton = (Button) rootView.findViewById(R.id.update_auto_code);
		addButton = (Button) rootView.findViewById(R.id.update_add);
		autoCodeButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		leftIcon.setOnClickListener(this);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle(R.string.update_pass)
				.setTitleColor(Color.BLACK)
				.setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.setLeftClickListener(this).setRightClickListener(this).build();
		leftIcon = (ImageView) titleBar.getLeftIconView(rootView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_auto_code:
			if (!canRequestCode)
				return;
			// The flag is cleared before the checks so a double tap cannot start two requests,
			// which means each failing check must set it back or the button stays locked.
			canRequestCode = false;
			phone = phoneField.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showToast("手机号不能为空",context);
				canRequestCode = true;
				return;
			}
			else if(11 != phone.length()){
			    ToastUtils.showToast("手机格式错误",context);
			    canRequestCode = true;
			    return;
			}
			else if (!NetUtils.isNetworkAvailable(context)) {
				canRequestCode = true;
				ToastUtils.showToast("网络异常",context);
			} else {
				// The countdown starts before the request; if the request fails, the activity
				// calls resetCodeButton to cancel it early.
				countDownTimer.start();
				UpdatePassApi.getInstance(context).requestVerifyCode(phone);
			}
			break;
		case R.id.update_add:
			submitUpdate();
			break;
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 提交更改参数
	 */
	private void submitUpdate() {
		if (TextUtils.isEmpty(phoneField.getText().toString())) {
			ToastUtils.showToast("手机号不能为空",context);
			return;
		}
		phone = phoneField.getText().toString();
		if (TextUtils.isEmpty(codeField.getText().toString())) {
			ToastUtils.showToast("验证码不能为空",context);
			return;
		}
		code = codeField.getText().toString();
		if (TextUtils.isEmpty(passwordField.getText().toString())) {
			ToastUtils.showToast("密码不能为空",context);
			return;
		}
		// Only a trimmed length below 6 is rejected, but the untrimmed text is what gets sent, so
		// "  12345 " passes with 8 characters.
		if (6> passwordField.getText().toString().trim().length()) {
			ToastUtils.showToast("请输入6到18位密码",context);
			return;
		}
		else if (!NetUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast("网络异常",context);
			return;
		}
		
		password = passwordField.getText().toString();
		showLoadingAndRequest();
	}
	
	/**
	 * 显示加载动画并发送请求
	 */
	private void showLoadingAndRequest() {
		// The dialog stays open until the activity calls hideLoading on an update or update-error
		// event.
		loadingDialog.show();
		UpdatePassApi.getInstance(context).requestPasswordUpdate(phone, code, password);

	}

	public void onUpdateSuccess() {
		
	}
	/** 获取验证码计时器 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			autoCodeButton.setText("重新获取");
			canRequestCode = true;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			autoCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}

	public void cancelCountDown() {
		// Setting the field to null turns later resetCodeButton calls into no-ops.
		if(countDownTimer!=null){
			countDownTimer.cancel();
			countDownTimer=null;
		}
		
	}

	public void hideLoading() {
		loadingDialog.dismiss();
	}

	public void resetCodeButton() {
		// After cancelCountDown the timer is null, so the button text and flag are left unchanged.
		if(countDownTimer!=null){
			countDownTimer.cancel();
			autoCodeButton.setText("重新获取");
			canRequestCode = true;
		}
		
	}
    
}
