/*
 * Implements TitleBarActions on top of BaseAppActivity by forwarding each call to one of the
 * loading-view state methods, and closes the screen on the back key. Each forwarded call throws
 * IllegalArgumentException when the subclass returns 0 from getLoadingTargetId.
 */
package com.app.aitu.main;

import android.view.KeyEvent;
import android.view.View;

import com.app.aitu.main.imageload.TitleBarActions;

public abstract class BaseActivity extends BaseAppActivity implements TitleBarActions {

	@Override
	public void setTitleWithAction(String title, View.OnClickListener listener) {
		// Shows the error state, using the title as its message and the listener for its action.
		setErrorState(true,title, listener);
	}

	@Override
	public void setTitle(String title) {
		setErrorState(true,title, null);
	}

	@Override
	public void showBackButton() {
		setErrorState(false, null, null);
	}

	@Override
	public void setRightText(String rightText) {
		setErrorState(true,rightText, null);
	}

	@Override
	public void hideBackButton() {
		setRetryState(true,null);
	}

	@Override
	public void setLeftText(String leftText) {
		setLoading(true,null);
	}

	@Override
	public void hideRightButton() {
		setLoading(false,null);
	}

	@Override
	public void showLeftButton() {
		setRetryState(false,null);
	}

	@Override
	public void setRightClickListener(View.OnClickListener listener) {
		if (listener!=null){
		 // Shows the network-error state and hands it the listener when one is given.
		 setRetryState(true, listener);
		 return;
		}
		setRetryState(true,null);
	}

	@Override
	public void setRightButton(String buttonText, View.OnClickListener clickListener) {
		setEmptyState(true,buttonText, clickListener);
	}

	@Override
	public void hideTitle() {
		setEmptyState(false,null, null);
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Finishes at once on back and consumes the key. MainActivity overrides this with a
			// two-press check.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
