/*
 * Entry welcome screen: when its views are set up, it marks the first launch in the application
 * object and hands the root view to WelcomeMediator, which runs the pager and the register and
 * login buttons.
 */
package com.app.aitu.main.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.LtwApplication;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class WelcomeActivity extends BaseActivity {
	private WelcomeMediator mediator;

	private void setupViews(View rootView, Bundle savedInstanceState) {
		// Called each time this screen's views are set up, before the mediator is built.
		LtwApplication.getInstance().markFirstLaunch();
		mediator = new WelcomeMediator(this, rootView);// 构造器
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setupViews(rootView, savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Delegates unchanged, so the back key gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}
}
