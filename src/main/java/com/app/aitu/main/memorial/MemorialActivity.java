/*
 * Screen listing the user's memorial days: it subscribes to the shared MemorialDataLoader for list
 * and delete events, starts a list request, and answers each event by updating the
 * MemorialListController, showing toasts, logging out on an unauthorized code, or offering a
 * retry. The controller owns the views and swipe refresh, and its refreshing flag tells onEvent
 * whether a reply answers a pull or a first load. The listeners are removed in onDestroy because
 * the loader is a process-wide singleton.
 */
package com.app.aitu.main.memorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.DataMemorialEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

public class MemorialActivity extends BaseActivity implements EventListener {

	/**
	 * Request code shared by the add and edit launches in the controller; onActivityResult reloads
	 * only for this code.
	 */
	public static final int MEMORIAL = 1;

	private MemorialDataLoader loader;
	private MemorialListController controller;
	private Handler handler = new Handler();

	private View.OnClickListener reloadListener = new ReloadClickListener(this);
	private View.OnClickListener retryListener = new RetryClickListener(this);
	private View.OnClickListener errorRetryListener = new ErrorRetryClickListener(this);

	@Override protected void initData(Bundle savedInstanceState) {}

	@Override protected int getLayoutId() {
		return R.layout.activity_memorial;
	}

	@Override protected int getLoadingTargetId() {
		return R.id.memorial_containers;
	}

	@Override protected void initViews(View savedInstanceState, Bundle container) {
		initialize(savedInstanceState, container);
	}

	/**
	 * The controller must exist before requestData, because the reply handler reads its refreshing
	 * state; the View argument is the root in which the controller looks up its list and refresh
	 * layout.
	 */
	private void initialize(View savedInstanceState, Bundle container) {
		controller = new MemorialListController(this, savedInstanceState, handler);

		loader = MemorialDataLoader.getInstance(this);
		loader.addListener(MemorialDataLoader.MEMORIAL_ACTION, this);
		loader.addListener(MemorialDataLoader.MEMORIAL_ERROR_ACTION, this);

		loader.addListener(MemorialDataLoader.DELETE_ACTION, this);
		loader.addListener(MemorialDataLoader.DELETE_ERROR_ACTION, this);
		requestData();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// The singleton loader outlives this activity and would keep dispatching to it if these
		// were left registered.
		loader.removeListener(MemorialDataLoader.MEMORIAL_ACTION, this);
		loader.removeListener(MemorialDataLoader.MEMORIAL_ERROR_ACTION, this);

		loader.removeListener(MemorialDataLoader.DELETE_ACTION, this);
		loader.removeListener(MemorialDataLoader.DELETE_ERROR_ACTION, this);

	}

	final void requestData() {
		// Without a network no request is sent; the right title-bar click is rebound so the user
		// can try again once connected.
		if (NetUtils.isNetworkAvailable(this)) {
			setLeftText("正在加载中...");
			loader.requestMemorials(AppUtils.longToString(UserPrefs.getUserId(this)));
		} else {
			setRightClickListener(reloadListener);
		}
	}

	@Override public void onEvent(Event event) {
		String action = event.getType();
		if (action.equals(MemorialDataLoader.MEMORIAL_ACTION)) {
			// Read before being cleared so the empty-list branch below can still tell a refresh
			// from a first load.
			boolean wasRefreshing = controller.isRefreshing();
			if (wasRefreshing) {
				hideRightButton();
				controller.setRefreshing(false);
			} else {
				hideRightButton();
			}
			DataMemorialEntity response = (DataMemorialEntity) event.getData();
			if (AppConstants.UNAUTHORIZED_CODE.equals(response.getCode())) {
				ToastUtils.showToast(response.getMsg(), this);
				AppUtils.logout(this);
			} else {
				if (!DataUtils.isListEmpty(response.getMemorialEntities())) {
					controller.updateData(response.getMemorialEntities());
				} else {
					// A refresh has already ended above; an empty reply on a first load shows the
					// empty state with a retry.
					if (!wasRefreshing) {
						setRightButton(null, retryListener);
					}
				}
			}
			return;
		} else if (action.equals(MemorialDataLoader.MEMORIAL_ERROR_ACTION)) {
			// A failed refresh only stops the spinner and keeps the shown list; a failed first
			// load offers a title action that retries.
			if (controller.isRefreshing()) {
				controller.setRefreshing(false);
			} else {
				setTitleWithAction(null, errorRetryListener);
			}
			return;
		} else if (action.equals(MemorialDataLoader.DELETE_ACTION)) {
			InfoEntity infoEntity = (InfoEntity) event.getData();
			// The row was already removed from the adapter when the delete was confirmed, so these
			// branches only report the server's outcome.
			if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast("删除成功", this);
				return;
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast(infoEntity.getMsg(), this);
				AppUtils.logout(this);
			} else {
				ToastUtils.showToast("删除失败", this);
				return;
			}
		} else if (action.equals(MemorialDataLoader.DELETE_ERROR_ACTION)) {
			ToastUtils.showToast("删除失败", this);
			return;
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Adding and editing both start with MEMORIAL, so a saved change in either screen triggers
		// a reload whose reply comes back through onEvent.
		if (requestCode == MEMORIAL && resultCode == Activity.RESULT_OK) {
			controller.reload();
		}
	}
}
