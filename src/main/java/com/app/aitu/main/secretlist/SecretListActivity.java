/*
 * Screen listing private messages. On start it subscribes to SecretListView's back event and to
 * four event types on the shared SecretListRequester, fires a mark-all-read request, then loads
 * the list. onEvent routes list results to SecretListView and uses the view's isRefreshing flag to
 * tell a pull-to-refresh reload from a first load. Mark-all-read results are only logged. Back
 * always finishes with RESULT_OK, and onDestroy removes each subscription.
 */
package com.app.aitu.main.secretlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;
import com.telnelio.pro.utils.AppConstants;

/**
 * 密语列表页面
 */
public class SecretListActivity extends BaseActivity implements EventListener{


	private SecretListRequester requester;
	private SecretListView listView;
	
	private Handler handler = new Handler();
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_secret_list;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.secret_containers;
	}

	@Override
	protected void initViews(View parent, Bundle savedInstanceState) {
		initComponents(parent,savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
	
	private void initComponents(View parent,Bundle savedInstanceState){
		listView = new SecretListView(this,parent,handler);
		requester = SecretListRequester.getInstance(this);
		listView.addListener(SecretListView.RETURN_BACK_EVENT, this);
		requester.addListener(SecretListRequester.GET_EVENT, this);
		requester.addListener(SecretListRequester.GET_ERROR_EVENT, this);
		requester.addListener(SecretListRequester.SETRD_EVENT, this);
		requester.addListener(SecretListRequester.SETRD_ERROR_EVENT, this);
		// The mark-all-read request goes out before the list request and is skipped when offline,
		// with no retry.
		requestSetReadAll();
		loadSecretList();
	}
	
	private void requestSetReadAll(){
		if(NetUtils.isNetworkAvailable(this)){
			requester.requestSetRead();
		}
	}
	
	private OnClickListener loadClickListener = new ListLoadClickListener(this);
	
	private OnClickListener retryClickListener = new ListRetryClickListener(this);
	
	private OnClickListener settingsClickListener = new ListSettingsClickListener(this);
	
	final void loadSecretList(){
		if (NetUtils.isNetworkAvailable(this)) {
			setLeftText("正在加载中...");
			requester.requestSecretList();
		} else {
			setRightClickListener(loadClickListener);
		}
	}

	@Override
	public void onEvent(Event event) {
		String eventType = event.getType();
		if(eventType.equals(SecretListRequester.GET_EVENT)){
			// The flag is set by SecretListView.onRefresh and read once here, because the next
			// lines clear it.
			boolean wasRefreshing = listView.isRefreshing();
			if(wasRefreshing){
				listView.setRefreshing(false);
			}else{
				// On a first load, with no refresh in progress, the right button from the loading
				// or retry state is hidden instead.
				hideRightButton();
			}
			// Casts the data to DataLoveEntity; an entity whose list DataUtils.isListEmpty reports
			// empty is never passed to showList.
			if(!DataUtils.isListEmpty(((DataLoveEntity)event.getData()).getLoveEntities())){
				listView.showList((DataLoveEntity) event.getData());
			}else{
				// wasRefreshing keeps the value from before the flag was cleared, so a refresh
				// that returns no items still stops the spinner, while a first load with no items
				// offers retry instead.
				if(wasRefreshing){
					listView.setRefreshing(false);
					listView.stopRefreshing();
				}else{
					setRightButton(null, retryClickListener);
				}
			}
		}else if(eventType.equals(SecretListRequester.GET_ERROR_EVENT)){
			// Here the flag is still live, because nothing clears it on the error path.
			if(listView.isRefreshing()){
				listView.setRefreshing(false);
				listView.stopRefreshing();
			}else{
				setTitleWithAction(null, settingsClickListener);
			}
		}else if(eventType.equals(SecretListView.RETURN_BACK_EVENT)){
			closeWithResult();
		}else if(eventType.equals(SecretListRequester.SETRD_EVENT)){
			InfoEntity entity = (InfoEntity) event.getData();
			// equals is called on the constant, so a null code in the entity counts as failure
			// instead of throwing.
			if(AppConstants.OK_CODE.equals(entity.getCode())){
				AppLog.error("全部设置已读成功", "--------------------");
			}else{
				AppLog.error("全部设置已读失败", "--------------------"+entity.toString());
			}
		}else if(eventType.equals(SecretListRequester.SETRD_ERROR_EVENT)){
			AppLog.error("全部设置已读错误", "--------------------");
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
        // Back is consumed so the result is always set before finishing.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
        	closeWithResult();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
	}

	private void closeWithResult() {
		Intent intent = new Intent();
		// Unlike the detail screen, this screen sets RESULT_OK on every close.
		intent.setClass(SecretListActivity.this, LoveFragment.class);			
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The requester outlives the activity, so each listener added in initComponents is removed
		// here.
		requester.removeListener(SecretListRequester.GET_EVENT, this);
		requester.removeListener(SecretListRequester.GET_ERROR_EVENT, this);
		requester.removeListener(SecretListRequester.SETRD_EVENT, this);
		requester.removeListener(SecretListRequester.SETRD_ERROR_EVENT, this);
		listView.removeListener(SecretListView.RETURN_BACK_EVENT, this);
	}

}
