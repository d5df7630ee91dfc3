/*
 * Hosts the feedback screen. It sets up a title bar and embeds a FeedbackFragment in the advice
 * container. It also listens on the shared AdviceDataSource for bind results and turns them into
 * toasts. Listeners are added in initView and removed in onDestroy, so those two steps must stay
 * paired.
 */
package com.app.aitu.main.advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.umeng.fb.fragment.FeedbackFragment;
import com.telnelio.pro.utils.AppConstants;

/**
 * 意见反馈Activity
 */
public class AdviceActivity extends BaseActivity implements EventListener {
	private AdviceDataSource dataSource;
	private AdviceTitleBar titleBarPresenter;
	private FeedbackFragment feedbackFragment;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The data source is a process-wide singleton that outlives this activity, so both
		// listeners are removed here to stop it calling back into a destroyed screen.
		dataSource.removeListener(AdviceDataSource.BIND_EVENT, this);
		dataSource.removeListener(AdviceDataSource.BIND_ERROR_EVENT, this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_advice;
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		initView(rootView, savedInstanceState);
	}

	private void initView(View rootView, Bundle savedInstanceState) {
		titleBarPresenter = new AdviceTitleBar(AdviceActivity.this, rootView);

		// 数据源
		dataSource = AdviceDataSource.getInstance(this);
		dataSource.addListener(AdviceDataSource.BIND_EVENT, this);
		dataSource.addListener(AdviceDataSource.BIND_ERROR_EVENT, this);

		// On a fresh start the fragment is created with the conversation id from the launching
		// intent. After recreation the fragment manager has already restored it, so adding it
		// again would stack a second copy; it is looked up instead.
		if (savedInstanceState == null) {
			String conversationId = getIntent().getStringExtra(
					"conversation_id");
			feedbackFragment = FeedbackFragment.newInstance(conversationId);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.advice_containers, feedbackFragment).commit();
		} else {
			feedbackFragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(R.id.advice_containers);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		feedbackFragment.refresh();
	}

	@Override
	public void onEvent(Event event) {
		String eventType = event.getType();
		if (eventType.equals(AdviceDataSource.BIND_EVENT)) {
			InfoEntity info = (InfoEntity) event.getData();
			String code = info.getCode();
			// Only a response whose code equals AppConstants.OK_CODE counts as a successful bind.
			// Any other code shows the same network-error toast as a failed request.
			if (AppConstants.OK_CODE.equals(code)) {
				ToastUtils.showToast("绑定成功", this);
			} else {
				ToastUtils.showToast("网络异常", this);
			}
		} else if (eventType.equals(AdviceDataSource.BIND_ERROR_EVENT)) {
			ToastUtils.showToast("网络异常", this);
		}
	}

}
