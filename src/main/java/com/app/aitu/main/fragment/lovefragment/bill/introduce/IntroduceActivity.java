/*
 * Hosts a page that shows a web view with a title and URL read from the launching intent, and
 * listens to the shared IntroduceRequester for its data and error events. setupPage builds the
 * IntroducePresenter, which loads the page, and then registers this activity as a listener.
 * onDestroy releases the web view and removes the listeners again. Events that arrive go to
 * onEvent, which passes loaded data to the presenter.
 */
package com.app.aitu.main.fragment.lovefragment.bill.introduce;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.BillInfoEntity;

public class IntroduceActivity extends BaseActivity implements EventListener{
	private IntroducePresenter presenter;
	private IntroduceRequester requester;
	@Override
	protected int getLayoutId ()
	{
		return R.layout.activity_bill_incroduce;
	}
	@Override
	protected int getLoadingTargetId ()
	{
		return 0;
	}
	@Override
	protected void initViews (View rootView, Bundle savedInstanceState)
	{
		setupPage(rootView,savedInstanceState);
	}
	/**
	 * Both strings come from intent extras and are null if the caller did not set them; they go
	 * straight to the presenter.
	 */
	private void setupPage (View rootView, Bundle savedInstanceState)
	{
		String title = getIntent().getStringExtra("标题");
		String url = getIntent().getStringExtra("http://api.aitu521.com/home/index/regagreement");
		presenter = new IntroducePresenter(this, rootView,title,url);
		requester = IntroduceRequester.getInstance(this);
		requester.addListener(IntroduceRequester.INTRO_DATA_EVENT, this);
		requester.addListener(IntroduceRequester.INTRO_ERROR_EVENT, this);
	}
	@Override
	protected void initData (Bundle savedInstanceState)
	{
		
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		presenter.releaseViews();
		// The requester is a static singleton that outlives this activity, so the listeners added
		// in setupPage are removed here.
		requester.removeListener(IntroduceRequester.INTRO_DATA_EVENT, this);
		requester.removeListener(IntroduceRequester.INTRO_ERROR_EVENT, this);
	}
	@Override
	public void onEvent(Event e){
		String type = e.getType();
		hideRightButton();
		if(type.equals(IntroduceRequester.INTRO_DATA_EVENT)){
			presenter.setInfo((BillInfoEntity) e.getData());
		}else if(type.equals(IntroduceRequester.INTRO_ERROR_EVENT)){
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

}
