/*
 * Screen showing one private message in detail. initComponents reads the timeline id and isLove
 * flag from the intent, builds SecretDetailView, subscribes to the shared SecretDetailRequester
 * for four event types and to the view's back event, then starts loading. Request results come
 * back through onEvent, which renders the detail or puts a retry action on the right button.
 * onDestroy removes every subscription added in initComponents. Back, whether from the title bar
 * icon or the hardware key, goes through closeWithResult.
 */
package com.app.aitu.main.secretdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;

public class SecretDetailActivity extends BaseActivity implements EventListener {
	
	private SecretDetailRequester requester;
	private SecretDetailView detailView;
	
	/**
	 * Holds -1 when the launching intent has no "timelineId" extra, and that value is then sent in
	 * the request.
	 */
	private long timelineId;
	/**
	 * Set from the "isLove" extra; decides whether closing reports RESULT_OK to the caller.
	 */
	private boolean isLove;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_secret_detail;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.secret_detail_containers;
	}

	@Override
	protected void initViews(View parent, Bundle savedInstanceState) {
		initComponents(parent,savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
	
	/**
	 * 初始化组件
	 * @param parent
	 * @param savedInstanceState
	 */
	private void initComponents(View parent,Bundle savedInstanceState){
		timelineId = getIntent().getLongExtra("timelineId", -1);
		isLove = getIntent().getBooleanExtra("isLove", false);
		detailView = new SecretDetailView(this, parent);
		// The requester is a process-wide singleton, so listeners added here stay attached to it
		// until onDestroy removes them.
		requester = SecretDetailRequester.getInstance(this);
		detailView.addListener(SecretDetailView.SECRET_BACK_EVENT, this);
		
		requester.addListener(SecretDetailRequester.GET_EVENT, this);
		requester.addListener(SecretDetailRequester.GET_ERROR_EVENT, this);
		requester.addListener(SecretDetailRequester.READ_EVENT, this);
		requester.addListener(SecretDetailRequester.READ_ERROR_EVENT, this);
		// Called last, once every listener is registered.
		loadDetail();
	}
	
	private OnClickListener loadClickListener = new LoadClickListener(this);
	
	private OnClickListener retryClickListener = new RetryClickListener(this);
	
	final void loadDetail(){
		// Without a network no request is made; the loadClickListener attached through
		// setRightClickListener lets the user try again.
		if (NetUtils.isNetworkAvailable(this)) {
			setLeftText("正在加载中...");
			requester.requestDetail(AppUtils.longToString(UserPrefs.getUserId(this)), AppUtils.longToString(timelineId));
		} else {
			setRightClickListener(loadClickListener);
		}
	}
	
	@Override
	public void onEvent(Event event) {
		String eventType = event.getType();
		// Runs for every event type, including the read and back events, before branching.
		hideRightButton();
		if(eventType.equals(SecretDetailRequester.GET_EVENT)){
			detailView.showDetail((ShowLoveEntity)event.getData());
		}else if(eventType.equals(SecretDetailRequester.GET_ERROR_EVENT)){
			// A failed load puts retryClickListener on the right button, and a retry calls
			// loadDetail.
			setRightButton(null, retryClickListener);	
		}else if(eventType.equals(SecretDetailRequester.READ_ERROR_EVENT)){
			ToastUtils.showToast("设置已读失败", this);
		}else if(eventType.equals(SecretDetailRequester.READ_EVENT)){
			ToastUtils.showToast("已读成功", this);
		}else if(eventType.equals(SecretDetailView.SECRET_BACK_EVENT)){
			closeWithResult();
		}	
	}
	
	private void closeWithResult() {
		// RESULT_OK is set only when the activity was opened with isLove true; otherwise it
		// finishes without setting a result.
		if(isLove){
			Intent intent = new Intent();
			intent.setClass(SecretDetailActivity.this, LoveFragment.class);			
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
        // Back is always consumed here, so the result is set before finish instead of being left
        // to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
        	closeWithResult();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		detailView.clearBackground();
		detailView.removeListener(SecretDetailView.SECRET_BACK_EVENT, this);
		requester.removeListener(SecretDetailRequester.GET_EVENT, this);
		requester.removeListener(SecretDetailRequester.GET_ERROR_EVENT, this);
		requester.removeListener(SecretDetailRequester.READ_EVENT, this);
		requester.removeListener(SecretDetailRequester.READ_ERROR_EVENT, this);
	}

}
