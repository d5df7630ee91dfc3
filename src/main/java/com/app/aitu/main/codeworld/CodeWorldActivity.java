/*
 * Hosts the list screen with pull-to-refresh: initViews creates a CodeWorldController over the
 * root view and passes it this activity's Handler.
 */
package com.app.aitu.main.codeworld;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class CodeWorldActivity extends BaseActivity {
	private CodeWorldController controller;
	/**
	 * Created along with the activity, so it is bound to the main thread's Looper. The controller
	 * posts its delayed refresh tasks to it.
	 */
	private Handler handler = new Handler();

	@Override
	protected int getLoadingTargetId() {
		return R.id.code_world_containers;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		setupController(view, savedInstanceState);
	}
	
	private void setupController(View view, Bundle savedInstanceState) {
		controller = new CodeWorldController(this, view, handler);
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_code_world;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
