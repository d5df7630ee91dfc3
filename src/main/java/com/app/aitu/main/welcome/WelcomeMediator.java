/*
 * Builds and drives the welcome screen. It creates three WelcomeFragment pages with indexes 0 to 2
 * and keeps them in the fragments list that WelcomePagerAdapter reads by position. It binds the
 * pager to a circle indicator and sends the register and login buttons to their activities.
 * initViews runs from the constructor, so the root view must already contain the pager, the
 * indicator and both buttons.
 */
package com.app.aitu.main.welcome;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.telnelio.customeview.CircleIndicator;
import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.login.LoginActivity;
import com.app.aitu.main.register.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeMediator extends EventDispatcher implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	public Context context;
	private FragmentActivity activity;
	private View rootView;
	/**
	 * Package-visible so WelcomePagerAdapter can fetch pages by position; the list order is the
	 * page order.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager viewPager;
	private CircleIndicator indicator;
	private FragmentStatePagerAdapter pagerAdapter;
	private Button registerButton;
	private Button loginButton;

	public WelcomeMediator(Context context, View rootView) {
		this.activity = (FragmentActivity) context;
		this.rootView = rootView;
		initViews();
	}

	/**
	 * 初始化相关方法
	 */
	private void initViews() {
		viewPager = (ViewPager) rootView.findViewById(R.id.wlc_viewpager);
		indicator = (CircleIndicator) rootView.findViewById(R.id.wlc_indicator);
		WelcomeFragment fragment1 = WelcomeFragment.newInstance(0);
		WelcomeFragment fragment2 = WelcomeFragment.newInstance(1);
		WelcomeFragment fragment3 = WelcomeFragment.newInstance(2);
		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);
		// The list is filled before the adapter is created and set, because the adapter reads it
		// for every page.
		pagerAdapter = new WelcomePagerAdapter(this,
				activity.getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		indicator.setViewPager(viewPager);
		// The page-change callbacks below are registered but empty, so paging triggers nothing
		// here.
		viewPager.addOnPageChangeListener(this);
		registerButton = (Button) rootView.findViewById(R.id.register);
		loginButton = (Button) rootView.findViewById(R.id.login);

		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onClick(View v) {
		// One Intent is built, its target is chosen from the clicked button's id, and then it is
		// started.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.register:
			intent.setClass(activity, RegisterActivity.class);
			break;

		case R.id.login:
			intent.setClass(activity, LoginActivity.class);
			break;
		}

		activity.startActivity(intent);
	}
}
