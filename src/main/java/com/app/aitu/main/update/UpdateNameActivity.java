/*
 * Hosts NickNameEditView for the nickname passed in the "nickName" extra and returns the submitted
 * name to the caller. The view's EVENT_RESULT_NAME event leads to returnResult, which sets
 * RESULT_OK with the new name under the same extra key and finishes; pressing back finishes
 * without setting a result.
 */
package com.app.aitu.main.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.userinfo.UserInfoActivity;

/**
 * 
 * @ClassName: UpdateNameActivity
 * @Description: 修改昵称
 */
public class UpdateNameActivity extends BaseActivity implements EventListener {

	private NickNameEditView nickNameEditor;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		nickNameEditor.removeListener(NickNameEditView.EVENT_RESULT_NAME, this);
	}

	@Override
	protected void initData(Bundle savedInstance) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_update_name;
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View view, Bundle savedInstance) {
		initView(view, savedInstance);
	}

	private void initView(View view, Bundle savedInstance) {

		// A missing extra yields null, which the view then puts into its text field.
		final String nickName = getIntent().getStringExtra("nickName");

		nickNameEditor = new NickNameEditView(this, view, nickName);
		nickNameEditor.addListener(NickNameEditView.EVENT_RESULT_NAME, this);
	}

	@Override
	public void onEvent(Event event) {
		String type = event.getType();

		switch (type) {
		case NickNameEditView.EVENT_RESULT_NAME:
			// The event data is the String that the view dispatched, so this cast holds.
			returnResult((String) event.getData());
			break;
		default:
			break;
		}
	}

	/**
	 * 将结果返回
	 */
	private void returnResult(String result) {
		AppLog.error("走该方法了", "呵呵" + result);
		Intent intent = new Intent();
		intent.setClass(this, UserInfoActivity.class);
		intent.putExtra("nickName", result);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 判断keyCode是否为要监听的keyCode
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back finishes directly and consumes the key, so the caller gets no OK result and no
			// new name.
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
