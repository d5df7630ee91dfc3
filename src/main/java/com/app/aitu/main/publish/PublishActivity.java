/*
 * Hosts the screen for publishing a text message with photos. It builds a PublishController over
 * its layout, forwards camera and photo-selection results to it, and finishes when the controller
 * dispatches its EVENT_TAG event after a successful upload. The activity registers itself as a
 * listener on creation. On destroy it removes that listener, cancels any upload and clears the
 * application's caches. A flag set by the camera result makes the next restart skip one grid
 * reload.
 */
package com.app.aitu.main.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.LtwApplication;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;

public class PublishActivity extends BaseActivity implements EventListener{
	/**
	 * Set when a camera result arrives; the next onRestart clears it instead of reloading the
	 * grid, since onCameraResult already reloads it.
	 */
	private boolean				awaitingCamera		= false;
	/**
	 * Read from the "is_result" extra; when true, finishPublish finishes without setting a result.
	 */
	private boolean				isResultMode		= false;
	private Handler				handler				= new PublishHandler(this);
	private String              hintContent;
	
	PublishController publishController;

	@Override
	protected void onRestart() {
		AppLog.error("执行了", "呵呵");
		super.onRestart();
		if (!awaitingCamera) {
			publishController.refreshGrid();
		}else {
			awaitingCamera = false;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LtwApplication.getInstance().clearAllCaches();
		PublishSender.getInstance(this).cancel();
		publishController.removeListener(PublishController.EVENT_TAG, this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish;
	}

	
	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		initPublish(view,savedInstanceState);
	}
	
	
	private void initPublish(View view, Bundle savedInstanceState) {
		isResultMode = getIntent().getBooleanExtra("is_result", false);
		hintContent = DataUtils.nullToText(getIntent().getStringExtra("hint_content"));
		// Cleared before the controller and its adapter read the application's bitmap cache.
		LtwApplication.getInstance().clearAllCaches();
		
		publishController = new PublishController(this,view,handler,hintContent);
		publishController.addListener(PublishController.EVENT_TAG, this);
	}

	@Override
	public void onEvent(Event event) {
		if (event.getType().equals(PublishController.EVENT_TAG)) {
			finishPublish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PublishController.TAKE_PICTURE:
			awaitingCamera = true;
			publishController.onCameraResult(resultCode);
			break;
		case PublishController.TAKE_SELECT:
			publishController.onSelectResult();
			break;

		default:
			break;
		}
	}

	private void finishPublish() {
		if (!isResultMode) {
			Intent intent = new Intent();
			intent.setClass(this, LoveFragment.class);
			// -1 is Activity.RESULT_OK.
			setResult(-1, intent);
			finish();
		}else {
			finish();
		}
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes the screen; auto-repeated key events go to the
		// default handling.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0) {
			finish();
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
