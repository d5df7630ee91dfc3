/*
 * Hosts the screen for adding or editing a memorial day. It builds a MemorialFormView for input
 * and subscribes to all six result events of the shared MemorialApi singleton. Edit mode is set by
 * the int extra "1" with a serialized "memorial" extra. In that mode it first requests the stored
 * memorial and fills the form when MEMORIAL_SUCCESS arrives. The form sends add and update
 * requests itself; this activity reacts to their result events by toasting, logging out on an
 * unauthorized code, or finishing with RESULT_OK, and it drops its subscriptions in onDestroy.
 */
package com.app.aitu.main.addmemorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.MemorialEntity;
import com.app.aitu.main.memorial.MemorialActivity;
import com.telnelio.pro.utils.AppConstants;

public class AddMemorialActivity extends BaseActivity implements EventListener {

	private MemorialFormView formView;
	private MemorialApi memorialApi;
	private MemorialEntity memorialEntity;

	private Handler handler;
	/**
	 * All three listeners call loadMemorial and differ only in where they are attached: to the
	 * right click when offline, to the right button on a non-OK detail reply, and to the title
	 * action on a network error.
	 */
	private OnClickListener retryListener = new RetryClickListener(this);
	private OnClickListener reloadListener = new ReloadClickListener(this);
	private OnClickListener refreshListener = new RefreshClickListener(this);

	{
		handler = new Handler();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_add_memorial;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.memorial_containers;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setupForm(rootView, savedInstanceState);
	}

	/**
	 * Requires memorialEntity to be non-null, so it is only reached in edit mode or through the
	 * listeners attached after a first attempt. Without a network it sends nothing and attaches
	 * retryListener so a later tap tries again.
	 */
	final void loadMemorial() {
		if (NetUtils.isNetworkAvailable(this)) {
			setLeftText("正在加载中...");
			memorialApi.requestMemorial(
					AppUtils.longToString(UserPrefs.getUserId(this)),
					memorialEntity.getmAnniversaryId());
		} else {
			setRightClickListener(retryListener);
		}
	}

	private void setupForm(View rootView, Bundle savedInstanceState) {

		// Any value other than 1 leaves memorialEntity null, so the form stays in add mode with
		// today's date and no detail request is made.
		if (1 == getIntent().getIntExtra("1", 0)) {
			memorialEntity = (MemorialEntity) getIntent().getSerializableExtra(
					"memorial");
		}

		formView = new MemorialFormView(this, rootView, handler);
		// MemorialApi is a process-wide singleton, so these registrations outlive the activity
		// unless onDestroy removes them.
		memorialApi = MemorialApi.getInstance(this);
		memorialApi.addListener(MemorialApi.ADD_SUCCESS, this);
		memorialApi.addListener(MemorialApi.ADD_ERROR, this);
		memorialApi.addListener(MemorialApi.UPDATE_SUCCESS, this);
		memorialApi.addListener(MemorialApi.UPDATE_ERROR, this);
		memorialApi.addListener(MemorialApi.MEMORIAL_SUCCESS, this);
		memorialApi.addListener(MemorialApi.MEMORIAL_ERROR, this);

		if (memorialEntity != null) {
			loadMemorial();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		formView.releaseDialogs();
		memorialApi.removeListener(MemorialApi.UPDATE_SUCCESS, this);
		memorialApi.removeListener(MemorialApi.UPDATE_ERROR, this);
		memorialApi.removeListener(MemorialApi.ADD_SUCCESS, this);
		memorialApi.removeListener(MemorialApi.ADD_ERROR, this);
		memorialApi.removeListener(MemorialApi.MEMORIAL_SUCCESS, this);
		memorialApi.removeListener(MemorialApi.MEMORIAL_ERROR, this);
	}

	@Override
	public void onEvent(Event event) {
		// Data is cast to InfoEntity or MemorialEntity only for the success types, because the
		// error listeners put the type string in data and those branches never read it.
		String eventType = event.getType();
		if (eventType.equals(MemorialApi.ADD_SUCCESS)) {
			InfoEntity entity = (InfoEntity) event.getData();
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				ToastUtils.showToast("发布成功", this);
				finishWithResult();
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
				ToastUtils.showToast(entity.getMsg(), this);
				AppUtils.logout(this);//重新登陆
			} else {
				ToastUtils.showToast("发布失败", this);
			}
		} else if (eventType.equals(MemorialApi.ADD_ERROR)) {
			ToastUtils.showToast("发布失败", this);
		} else if (eventType.equals(MemorialApi.UPDATE_SUCCESS)) {
			InfoEntity entity = (InfoEntity) event.getData();
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				ToastUtils.showToast("修改成功", this);
				finishWithResult();
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
				ToastUtils.showToast(entity.getMsg(), this);
				AppUtils.logout(this);//重新登陆
			} else {
				ToastUtils.showToast("修改失败", this);
			}
		} else if (eventType.equals(MemorialApi.UPDATE_ERROR)) {
			ToastUtils.showToast("修改失败", this);
		} else if (eventType.equals(MemorialApi.MEMORIAL_SUCCESS)) {
			MemorialEntity entity = (MemorialEntity) event.getData();
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				hideRightButton();
				formView.bindMemorial(entity);
			}else if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
				ToastUtils.showToast(entity.getMsg(), this);
				AppUtils.logout(this);//重新登陆
			} else {
				setRightButton(null, reloadListener);
			}

		} else if (eventType.equals(MemorialApi.MEMORIAL_ERROR)) {
			setTitleWithAction(null, refreshListener);
		}
		// Runs after every event type, so the loading dialog shown by the form's confirm button
		// closes on a parsed reply, a server rejection or a network error alike.
		formView.dismissLoading();
	}


	private void finishWithResult() {
		formView.dismissLoading();
		Intent intent = new Intent();
		intent.setClass(this, MemorialActivity.class);
		// Returns RESULT_OK to the activity that started this one; the intent names
		// MemorialActivity but is only handed back, not started.
		this.setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
