/*
 * Shows the system message list. It builds a SystemMessageView, subscribes to both events of the
 * shared SystemDataLoader and starts a load. A response with the OK code fills the list, and an
 * unauthorized code logs the user out. Other codes or request errors end the pull-refresh or offer
 * a button that loads again. The view's refreshing flag separates a pull-to-refresh started in the
 * view from a load started here.
 */
package com.app.aitu.main.system;

import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.DataSystemEntity;
import com.telnelio.pro.utils.AppConstants;

public class SystemActivity extends BaseActivity implements EventListener {

	private SystemMessageView messageView;
	private SystemDataLoader dataLoader;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is a process-wide singleton, so without removing these listeners it would
		// keep dispatching to this destroyed activity.
		dataLoader.removeListener(SystemDataLoader.EVENT_JSON_STRING, this);
		dataLoader.removeListener(SystemDataLoader.EVENT_JSON_STRING_ERROR,
				this);
	}

	@Override
	protected void initData(Bundle savedInstance) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_system;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.love_containers;
	}

	@Override
	protected void initViews(View view, Bundle savedInstance) {
		initView(view, savedInstance);
	}

	private void initView(View view, Bundle savedInstance) {
		messageView = new SystemMessageView(this, view);
		dataLoader = SystemDataLoader.getInstance(this);
		dataLoader.addListener(SystemDataLoader.EVENT_JSON_STRING, this);
		dataLoader.addListener(SystemDataLoader.EVENT_JSON_STRING_ERROR, this);

		loadData();
	}

	/**
	 * 加载数据
	 */
	public void loadData() {
		boolean networkSuccess = NetUtils.isNetworkAvailable(this);

		// Without a network nothing is requested; the method only sets a retry handler on the
		// right button, and that handler calls back into this method.
		if (networkSuccess) {
			setLeftText("正在加载中...");
			dataLoader.loadInitData();
		} else {
			setRightClickListener(retryListener);
		}
	}

	@Override
	public void onEvent(Event event) {
		String type = event.getType();

		if (type.equals(SystemDataLoader.EVENT_JSON_STRING)) {
			// 加载数据成功
			if (messageView.getRefreshing()) {
				messageView.setRefreshing(false);
			} else {
				hideRightButton();
			}

			DataSystemEntity entity = (DataSystemEntity) event.getData();
			if (AppConstants.OK_CODE.equals(entity.getCode())) {
				// 正确
				if (!DataUtils.isListEmpty(entity.getSystemEntities())) {
					messageView.showData(entity);
				} else {
					if (messageView.getRefreshing()) {
						messageView.stopRefreshing();
						messageView.setRefreshing(false);
					} else {
						setRightButton(null, reloadListener);
					}

				}
			} else if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getCode())) {
				ToastUtils.showToast(entity.getMsg(), this);
				AppUtils.logout(SystemActivity.this);

			} else {
				if (messageView.getRefreshing()) {
					messageView.stopRefreshing();
					messageView.setRefreshing(false);
				} else {
					setRightButton(null, reloadListener);
				}
			}
		} else if (type.equals(SystemDataLoader.EVENT_JSON_STRING_ERROR)) {
			// A failed pull-to-refresh only stops the spinner and clears the flag; a failed normal
			// load puts a retry action on the title instead.
			if (messageView.getRefreshing()) {
				messageView.stopRefreshing();
				messageView.setRefreshing(false);
			} else {
				// 加载数据出错
				setTitleWithAction(null, errorRetryListener);
			}
		}
	}

	/**
	 * All three handlers just call loadData; they differ only in where they are attached: no
	 * network, a bad or empty response, or a request error.
	 */
	private View.OnClickListener retryListener = new RetryClickListener(this);

	private View.OnClickListener reloadListener = new ReloadClickListener(this);

	private View.OnClickListener errorRetryListener = new ErrorRetryClickListener(
			this);
}
