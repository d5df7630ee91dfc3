/*
 * Hosts the message screen. On view setup it builds the mediator, which owns the title bar, tabs
 * and pager. It also subscribes itself to the shared reply manager's reply and reply-error events.
 * onDestroy removes both subscriptions, so the singleton manager stops holding a finished
 * activity. The back key closes the activity directly.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class ShowLoveMessageActivity extends BaseActivity implements EventListener{

	private ShowLoveMessageMediator mediator;
	private ShowLoveReplyDataManager replyManager;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_love_msg;
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View contentView, Bundle savedInstanceState) {
		setupViews(contentView,savedInstanceState);
	}

	private void setupViews(View contentView,
			Bundle savedInstanceState) {
		mediator = new ShowLoveMessageMediator(this, contentView);
		replyManager = ShowLoveReplyDataManager.getInstance(this);
		// Both keys must be removed again in onDestroy, because the manager is a process-wide
		// singleton and a leftover listener would outlive the activity.
		replyManager.addListener(ShowLoveReplyDataManager.REPLY_KEY, this);
		replyManager.addListener(ShowLoveReplyDataManager.REPLY_ERROR_KEY, this);
	}

	@Override
	public void onEvent(Event event) {
			String type = event.getType();
			if(type.equals(ShowLoveReplyDataManager.REPLY_KEY)){
			}else if(type.equals(ShowLoveReplyDataManager.REPLY_ERROR_KEY)){
			}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		// Back always finishes and reports the key as consumed, so the base class never receives
		// it.
		case KeyEvent.KEYCODE_BACK:
			finish();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		replyManager.removeListener(ShowLoveReplyDataManager.REPLY_KEY, this);
		replyManager.removeListener(ShowLoveReplyDataManager.REPLY_ERROR_KEY, this);
	}
	
}
