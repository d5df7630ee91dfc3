/*
 * Screen for setting the couple's memorial date. WeInfoView handles date picking and the submit
 * click, and WeInfoRequest sends the change. This activity listens on that shared singleton for
 * the success and failure events, saves the date and closes on the OK code, and otherwise shows a
 * failure toast.
 */
package com.app.aitu.main.we;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

/**
 * U们的信息，回忆的日子
 * 
 */
public class WeInfoActivity extends BaseActivity implements EventListener {
	private WeInfoView infoView;
	private WeInfoRequest requestManager;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_us;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {

		setupViews(rootView, savedInstanceState);
	}

	/**
	 * 初始化相关控件
	 */
	private void setupViews(View rootView, Bundle savedInstanceState) {
		infoView = new WeInfoView(this, rootView);
		requestManager = WeInfoRequest.getInstance(this);
		// Both keys are needed: WE_KEY brings server replies, and WE_ERROR_KEY brings request
		// failures from WeErrorListener.
		requestManager.addListener(WeInfoRequest.WE_KEY, this);
		requestManager.addListener(WeInfoRequest.WE_ERROR_KEY,this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The singleton outlives this screen, so both listeners are removed here to stop events
		// reaching a destroyed activity.
		requestManager.removeListener(WeInfoRequest.WE_KEY, this);
		requestManager.removeListener(WeInfoRequest.WE_ERROR_KEY,this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		switch (keyCode) {
		// Back finishes the screen and reports the key as consumed; all other keys get the default
		// handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			b = true;
			break;
		default:
			b = super.onKeyDown(keyCode, event);
		}

		return b;
	}

	@Override
	public void onEvent(Event event) {
		String key = event.getType();
		// The loading dialog is dismissed before branching, because both a success and a failure
		// end the request.
		infoView.hideLoading();
		if (key.equals(WeInfoRequest.WE_KEY)) {
			
			InfoEntity entity = (InfoEntity) event.getData();
			// Only the code "200" counts as success; the picked date is then saved as love_time, in
			// the form login stores it (yyyy-MM-dd HH:mm:ss), before the screen closes.
			if(AppConstants.OK_CODE.equals(entity.getCode())){
				ToastUtils.showToast("设置成功", this);
				UserPrefs.saveValue(getApplicationContext(), "String", "love_time", infoView.getSelectedDate() + " 00:00:00");
				finish();
			}else{
				// A non-OK reply shows the server's message, or a default failure text when that
				// message is null or empty.
				ToastUtils.showToast(DataUtils.isNullOrEmpty(entity.getMsg())?"设置失败":entity.getMsg(), this);
			}

		} else {
			// Reached for WE_ERROR_KEY, the only other key this activity registers for.
			ToastUtils.showToast("设置失败", this);
		}

		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
		
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

}
