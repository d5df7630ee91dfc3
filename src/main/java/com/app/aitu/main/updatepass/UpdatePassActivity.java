/*
 * Screen for resetting a password with an SMS code. It builds an UpdatePassView over the layout
 * and subscribes to four result events on the shared UpdatePassApi singleton. The view sends
 * requests through that API, Volley listeners dispatch the outcomes back here, and onEvent turns
 * each one into a toast, a view reset, or a logout or close. Listeners are removed in onDestroy
 * because the singleton is static and lives beyond this screen.
 */
package com.app.aitu.main.updatepass;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import cn.smssdk.EventHandler;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

/**
 * 更改密码
 */
public class UpdatePassActivity extends BaseActivity implements EventListener {
	
	/**
	 * Read from the "type" intent extra and 0 when absent; value 1 makes unauthorized results and
	 * a successful update log the user out instead of only closing or staying.
	 */
	private int type;
	private Handler handler = new UpdatePassHandler(this);
	/** 短信验证监听器 */
	protected EventHandler smsListener = new SmsEventListener(this);
	private UpdatePassApi api;
	private UpdatePassView passView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_updatepass;
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstance) {
		setupControllers(rootView, savedInstance);
	}

	 @Override
	  protected void initData(Bundle savedInstance) {
	  } 

	private void setupControllers(View rootView, Bundle savedInstance) {
		type = getIntent().getIntExtra("type", 0);
		passView=new UpdatePassView(this,rootView);
		api = UpdatePassApi.getInstance(this);
		// The same activity is registered for all four types, so every verify and update result
		// lands in onEvent, which branches on the type string with equals.
		api.addListener(UpdatePassApi.VERIFY_CODE_EVENT, this);
		api.addListener(UpdatePassApi.VERIFY_CODE_ERROR_EVENT, this);
		api.addListener(UpdatePassApi.UPDATE_EVENT, this);
		api.addListener(UpdatePassApi.UPDATE_ERROR_EVENT, this);
	}
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // The API is a static singleton, so registrations made in setupControllers persist past
	    // this activity unless they are removed here.
	    api.removeListener(UpdatePassApi.VERIFY_CODE_EVENT, this);
	    api.removeListener(UpdatePassApi.VERIFY_CODE_ERROR_EVENT, this);
	    api.removeListener(UpdatePassApi.UPDATE_EVENT, this);
	    api.removeListener(UpdatePassApi.UPDATE_ERROR_EVENT, this);
	    // Stops the code countdown so its ticks no longer write to the button of a destroyed
	    // screen.
	    passView.cancelCountDown();
	}
	
	/**
	 * 事件接收回调方法
	 */
	@Override
	public void onEvent(Event event) {
		String eventType = event.getType();
		if (eventType.equals(UpdatePassApi.VERIFY_CODE_EVENT)) {
			// 获取验证码结果
			final InfoEntity entity = (InfoEntity) event.getData();
			// On the OK code the SMS was sent and the countdown started by the view keeps running;
			// any other code cancels it through resetCodeButton so the user can ask again.
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				ToastUtils.showToast("验证码已发送手机",this);
				passView.onUpdateSuccess();
			} else {
				passView.resetCodeButton();
				// Unauthorized shows the server message and logs out only for type 1; other
				// failures show the server message, or a fixed failure text when it is null or
				// empty.
				if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
					ToastUtils.showToast(entity.getMsg(),this);
					if (1 == type)
						AppUtils.logout(this);
				} else {
					ToastUtils.showToast(
							DataUtils.isNullOrEmpty(entity.getMsg()) ? "获取验证码失败"
									: entity.getMsg(),this);
				}
			}
		} else if (eventType.equals(UpdatePassApi.VERIFY_CODE_ERROR_EVENT)) {
			// 验证码获取失败
			passView.resetCodeButton();
			ToastUtils.showToast("获取验证码失败",this);
		} else if (eventType.equals(UpdatePassApi.UPDATE_EVENT)) {
			// 密码更改
			final InfoEntity entity = (InfoEntity) event.getData();
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				passView.hideLoading();
				ToastUtils.showToast("设置成功",this);
				// Type 0, or any value other than 1, only closes this screen after a successful
				// change.
				if (1 == type)
					AppUtils.logout(this); // 强制退出，重新登录
				else
					finish();
			} else {
				passView.hideLoading();
				if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
					ToastUtils.showToast(entity.getMsg(),this);
					if (1 == type)
						AppUtils.logout(this); // 强制退出，重新登录
				} else {
					ToastUtils.showToast(
							DataUtils.isNullOrEmpty(entity.getMsg()) ? "设置失败"
									: entity.getMsg(),this);
				}
			}
		} else if (eventType.equals(UpdatePassApi.UPDATE_ERROR_EVENT)) {
			// A network failure carries no entity, so the loading dialog is dismissed and a fixed
			// failure toast is shown.
			passView.hideLoading();
			ToastUtils.showToast("设置失败",this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
}
