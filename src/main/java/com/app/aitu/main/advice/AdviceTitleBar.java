/*
 * Builds the feedback screen's title bar from the activity's root view and closes the activity
 * when the left icon is tapped. The context passed in must be a FragmentActivity, because the
 * constructor casts it and onClick calls finish on it.
 */
package com.app.aitu.main.advice;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;

public class AdviceTitleBar extends EventDispatcher implements
		View.OnClickListener {
	private FragmentActivity activity;
	private View rootView;
	private TitleBar titleBar;
	public Context context;

	public AdviceTitleBar(Context context, View rootView) {
		activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		init();
	}

	/**
	 * 初始化标题
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("意见反馈")
				.setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.setLeftClickListener(this).build();
	}

	/**
	 * 初始化
	 */
	private void init() {
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		}
	}
}
