/*
 * Shows the customer-service call screen. The overridden BaseActivity hooks supply the layout, and
 * initViews hands the root view to a CallPhoneHelper, which owns the title bar, the call button
 * and their clicks. initData and onEvent do nothing here.
 */
package com.app.aitu.main.callphone;

import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class CallPhoneActivity extends BaseActivity implements EventListener{
	private CallPhoneHelper presenter;

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		setupPresenter(view, savedInstanceState);
	}
	
	private void setupPresenter(View view, Bundle savedInstanceState) {
		presenter = new CallPhoneHelper(this, view);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_call_phone;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onEvent(Event event) {
	}
}
