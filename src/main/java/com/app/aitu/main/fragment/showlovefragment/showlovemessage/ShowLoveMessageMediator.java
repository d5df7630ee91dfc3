/*
 * Builds the message screen's chrome: a title bar whose left button finishes the activity, a
 * two-tab strip, and a view pager. The pager holds one ShowLoveMessageFragment and one
 * ShowPiarseMessageFragment. Tabs and pager are kept in step both ways. A tab tap goes through
 * ShowLoveMessageTabSelectedListener to setCurrentItem, and a page swipe calls selectTab in
 * onPageSelected.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telnelio.customeview.TabsView;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShowLoveMessageMediator extends EventDispatcher implements ViewPager.OnPageChangeListener,View.OnClickListener,SwipyRefreshLayout.OnRefreshListener{

	public Context context;
	private FragmentActivity activity;
	private View rootView;

	private TitleBar titleBar;
	private TabsView tabsView;
	/**
	 * Package-private so ShowLoveMessageTabSelectedListener can switch pages directly.
	 */
	ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ShowLoveMessageFragment loveFragment;
	private ShowPiarseMessageFragment praiseFragment;
	private ShowLoveFragmentAdapter adapter;
	private ImageView leftImageView;

	public ShowLoveMessageMediator(Context context, View contentView) {
		this.activity = (FragmentActivity) context;
		this.rootView = contentView;
		initViews();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("消息中心").
		setLeftImage(R.drawable.titlebar_noscroll_left_btn).
		setOnLeftClickListener(this).
		setOnRightClickListener(this).
		apply();
		// Kept so initViews can also attach this mediator to the image view itself.
		leftImageView = (ImageView) titleBar.getLeftImageView(rootView);
	}

	private void initViews() {
		initTitleBar();
		viewPager = (ViewPager)rootView.findViewById(R.id.love_msg_viewpager);
		
		// Tab order is fixed. Index 0 builds the comment fragment and index 1 the praise fragment,
		// each given index+1 as its page, so 1 and 2.
		int[] tabIds = { R.string.comment, R.string.praise };
		for (int i = 0; i < tabIds.length; i++) {
			if(i==0){
				loveFragment = ShowLoveMessageFragment.newInstance(i+1);
			    fragments.add(loveFragment);
			}else{
				praiseFragment = ShowPiarseMessageFragment.newInstance(i+1);
				fragments.add(praiseFragment);
			}
		}
		tabsView = (TabsView) rootView.findViewById(R.id.love_msg_tabs_view);
		tabsView.setTabText(tabIds);
		tabsView.setTopLineVisibility(View.GONE);
		tabsView.setCursorHeight(1.0F);
		tabsView.setOnTabSelectedListener(new ShowLoveMessageTabSelectedListener(this));
		// Uses the activity's fragment manager, so both pager fragments belong to the activity.
		adapter = new ShowLoveFragmentAdapter(activity.getSupportFragmentManager(), fragments);
		
		//加载ViewPager
		viewPager.setAdapter(adapter);
		//监听页卡的切换
		viewPager.addOnPageChangeListener(this);
		// Set on the image view in addition to the title bar's own left-click listener.
		leftImageView.setOnClickListener(this);

	}

	public void refresh(){
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		tabsView.selectTab(position);
	}


	@Override
	public void onClick(View v) {
		// Only the title bar's left button id is handled; right-button clicks and any other id do
		// nothing.
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
	}
	
}
