/*
 * Base activity that builds each screen in a fixed order in onCreate. It checks the layout id,
 * inflates the layout and sets it as content, and pushes the activity onto ActivityStack. It then
 * records the screen metrics and wraps the optional loading target in MessageViews before calling
 * initViews and initData. The four state methods switch that MessageViews between loading, empty,
 * error and network-error displays, and they need a non-zero getLoadingTargetId. onPause and
 * onResume report to Umeng analytics and JPush, and finish removes the activity from
 * ActivityStack.
 */
package com.app.aitu.main;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.config.ActivityStack;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.main.placeholder.MessageViews;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppActivity extends FragmentActivity {

	private View contentView;
	private MessageViews loadingView;
	/**
	 * Stays zero until onCreate reads the display metrics.
	 */
	protected int screenWidth = 0;
	protected int screenHeight = 0;
	protected float screenDensity = 0;

	protected abstract void initViews(View rootView, Bundle savedInstanceState);

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract int getLayoutId();

	protected abstract int getLoadingTargetId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A layout id of 0 is rejected before anything is inflated or pushed onto ActivityStack.
		if (getLayoutId() == 0) {
			throw new IllegalArgumentException(
					"You must return a right contentView layout resource Id");
		}
		contentView = View.inflate(this, getLayoutId(), null);
		setContentView(contentView);
		// Pairs with removeActivity in finish.
		ActivityStack.getInstance().pushActivity(this);
		DisplayMetrics dm = AppUtils.getDisplayMetrics(this);
		screenDensity = dm.density;
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;

		if (0 != getLoadingTargetId()) {
			// Left null when getLoadingTargetId returns 0, which makes every set-state call below
			// throw.
			loadingView = new MessageViews(findViewById(getLoadingTargetId()));
		}
		// Runs after setup, so subclasses can use the screen metrics and loadingView inside initViews.
		initViews(contentView, savedInstanceState);
		initData(savedInstanceState);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Kept in step with onResume so that the analytics and push pause and resume calls pair
		// up.
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		JPushInterface.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}




	/**
	 * Shows a short snack message to user.
	 *
	 * @param message
	 *            The snack message to be displayed.
	 */
	protected void showSnackbar(String message) {
		// Null or empty messages show nothing. The snackbar is anchored to the window's decor
		// view.
		if (message != null && !DataUtils.isNullOrEmpty(message)) {
			Snackbar.make(getWindow().getDecorView(), message, Snackbar.LENGTH_SHORT).show();
		}
	}

	// 加载中状态，默认布局展示，可以使用者重写视图
	protected void setLoading(boolean show, String message) {
		if (loadingView == null) {
			throw new IllegalArgumentException(
					"You must return a right target view for loading");
		}
		if (show) {
			loadingView.showLoading(message);
		} else {
			// Every hide path resets the same MessageViews, so it clears whichever state is
			// currently showing, not just the loading one.
			loadingView.reset();
		}
	}

	// 空数据状态，可以使用者重写视图
	protected void setEmptyState(boolean show, String message, View.OnClickListener listener) {
		if (loadingView == null) {
			throw new IllegalArgumentException(
					"You must return a right target view for loading");
		}
		if (show) {
			loadingView.showEmptyMessage(message, listener);
		} else {
			loadingView.reset();
		}
	}


	// 错误状态布局，可以使用者重写视图
	protected void setErrorState(boolean show, String message, View.OnClickListener listener) {
		if (loadingView == null) {
			throw new IllegalArgumentException(
					"You must return a right target view for loading");
		}
		if (show) {
			loadingView.showErrorMessage(message, listener);
		} else {
			loadingView.reset();
		}
	}


	// 网络异常状态布局，可以使用者重写视图
	protected void setRetryState(boolean show, View.OnClickListener listener) {
		if (loadingView == null) {
			throw new IllegalArgumentException(
					"You must return a right target view for loading");
		}
		if (show) {
			loadingView.showNetworkError(listener);
		} else {
			loadingView.reset();
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// Removal from ActivityStack happens here rather than in onDestroy, so it follows calls to
		// finish().
		ActivityStack.getInstance().removeActivity(this);
	}

}
