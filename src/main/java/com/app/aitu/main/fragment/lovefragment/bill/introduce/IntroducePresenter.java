/*
 * Builds the title bar and web view of the introduce page, loads the given URL during
 * construction, and finishes the activity when the left title icon is tapped. releaseViews tears
 * the web view down when the activity is destroyed.
 */
package com.app.aitu.main.fragment.lovefragment.bill.introduce;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.customeview.CustomWebView;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.BillInfoEntity;

public class IntroducePresenter extends EventDispatcher implements View.OnClickListener
{

	public FragmentActivity activity;
	private View rootView;
	private TitleBar titleBar;
	private LinearLayout containers;
	private CustomWebView webView;
	private String title;
	private String url;

	public IntroducePresenter(Context context, View rootView,String title,String url)
	{
		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		activity = (FragmentActivity)context;
		this.rootView = rootView;
		this.url = url;
		this.title = title;
		initViews();
	}
	private void initViews(){
		initTitleBar();
		containers = (LinearLayout)rootView.findViewById(R.id.incroduce_containers);
		webView = (CustomWebView) rootView.findViewById(R.id.introduce_webview);
		webView.loadUrl(url);
	}

	/**
	 * 初始化的titlebar
	 */
	private void initTitleBar()
	{
		titleBar = new TitleBar(rootView);
		titleBar.setTitle(title).setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
		.setLeftClickListener(this)//监听事件
		.setRightClickListener(this)//监听事件
		.showBackButton();
	}
	
	@Override
	public void onClick(View v)
	{
		// This object is also the right click listener, but only the left icon id has a case, so
		// other taps do nothing.
		switch (v.getId())
		{
			case R.id.titlebar_iv_left:
				activity.finish();
				break;
		}
	}
	public void setInfo(BillInfoEntity data){
		
	}
	
	public void releaseViews(){
		// Acts only when both views were found in the layout.
		if(containers != null && webView != null){
			webView.destroy();
			containers.removeView(webView);
		}
	}

}
