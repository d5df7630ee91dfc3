/*
 * Drives the main screen's three tabs: a ViewPager of three fragments, tab icons whose alpha marks
 * the current page, and a dot badge per tab. The constructor first runs initViews, which finds the
 * views, registers with the CallbackHub singleton and builds the badges and the shared bounce
 * animation. It then runs loadData, which starts MainModel's init request, and initFragments,
 * which needs the ViewPager found earlier. Badges appear through handleInitData and onValueChanged
 * and are hidden through onEvent. Badge positions run 1 to 3, while pages and tabs are indexed 0
 * to 2.
 */
package com.app.aitu.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.CallbackHub;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.BadgeView;
import com.app.aitu.main.customeview.ColorIconWithText;
import com.app.aitu.main.dao.AppInfoEntity;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;
import com.app.aitu.main.fragment.showlovefragment.ShowLoveFragment;
import com.app.aitu.main.fragment.usfragment.UsFragment;

import java.util.ArrayList;
import java.util.List;

public class MainMediator extends EventDispatcher implements
		ViewPager.OnPageChangeListener, View.OnClickListener, CallbackHub.PositionListener, CallbackHub.ProgressListener{

	private ViewPager viewPager;
	/**
	 * Package-visible because MainPagerAdapter reads it directly; index i is page i and matches
	 * tabs.get(i).
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentPagerAdapter pagerAdapter;
	private ColorIconWithText loveTab;
	private ColorIconWithText showLoveTab;
	private ColorIconWithText usTab;
	private RelativeLayout lovePoint;
	private RelativeLayout showLovePoint;
	private RelativeLayout usPoint;
	private BadgeView lovePointBadge;
	private BadgeView showLoveBadge;
	private BadgeView usBadge;
	private TranslateAnimation tabAnimation;

	private CallbackHub networkMonitor;
	private FragmentActivity activity;
	/**
	 * Filled in the order love, show-love, us, so a list index equals a page index; selectTab and
	 * onPageScrolled rely on this.
	 */
	private List<ColorIconWithText> tabs = new ArrayList<ColorIconWithText>();
	private View rootView;

	public MainMediator(Context context,View rootView) {
		// The context must be a FragmentActivity because its support FragmentManager feeds the
		// pager adapter; any other context throws ClassCastException here.
		activity = (FragmentActivity) context;
		this.rootView = rootView;
		initViews();
		loadData();
		initFragments();
	}

	private void initFragments() {
		// Page order is 0 love, 1 show-love, 2 us, and each page gets the argument "default" set
		// to -1.
		for (int i = 0; i < 3; i++) {
			if (i == 0) {
				LoveFragment mLoveFragment = new LoveFragment();
				Bundle dataBundle = new Bundle();
				dataBundle.putInt("default", -1);
				mLoveFragment.setArguments(dataBundle);
				fragments.add(mLoveFragment);
			} else if (i == 1) {
				ShowLoveFragment mShowLoveFragment = new ShowLoveFragment();
				Bundle dataBundle = new Bundle();
				dataBundle.putInt("default", -1);
				mShowLoveFragment.setArguments(dataBundle);
				fragments.add(mShowLoveFragment);
			} else {
				UsFragment mUsFragment = new UsFragment();
				Bundle dataBundle = new Bundle();
				dataBundle.putInt("default", -1);
				mUsFragment.setArguments(dataBundle);
				fragments.add(mUsFragment);
			}
		}
		pagerAdapter = new MainPagerAdapter(this, activity.getSupportFragmentManager());
		// A limit of 3 with three pages keeps every fragment alive while switching tabs.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	private void initViews() {
		networkMonitor = CallbackHub.getInstance();
		networkMonitor.setProgressListener(this);
		networkMonitor.setPositionListener(this);
		viewPager = (ViewPager) rootView.findViewById(R.id.tab_viewpager);
		loveTab = (ColorIconWithText) rootView.findViewById(R.id.tab_love);
		tabs.add(loveTab);
		showLoveTab = (ColorIconWithText) rootView.findViewById(R.id.tab_show_love);
		tabs.add(showLoveTab);
		usTab = (ColorIconWithText) rootView.findViewById(R.id.tab_us);
		tabs.add(usTab);
		loveTab.setOnClickListener(this);
		showLoveTab.setOnClickListener(this);
		usTab.setOnClickListener(this);
		// Page 0 is shown first, so its tab starts fully lit.
		loveTab.setIconAlpha(1.0f);
		lovePoint = (RelativeLayout) rootView.findViewById(R.id.love_point);
		showLovePoint = (RelativeLayout) rootView.findViewById(R.id.show_love_point);
		usPoint = (RelativeLayout) rootView.findViewById(R.id.us_point);
		initUi();
	}

	private void initUi() {
		initTabAnimation();
		initLoveBadge();
		initShowLoveBadge();
		initUsBadge();

	}

	private void initTabAnimation() {
		// Slides a badge in from 100 px to the left over one second with a bounce. The one
		// instance is shared by all three badges.
		tabAnimation = new TranslateAnimation(-100, 0, 0, 0);
		tabAnimation.setInterpolator(new BounceInterpolator());
		tabAnimation.setDuration(1000);
	}

	private void initUsBadge() {
		usBadge = new BadgeView(activity, usPoint);
		// All three badges are built with this same size and position.
		usBadge.setWidth(10);
		usBadge.setHeight(10);
		usBadge.setBadgePosition(2);
	}

	private void initShowLoveBadge() {
		showLoveBadge = new BadgeView(activity, showLovePoint);
		showLoveBadge.setWidth(10);
		showLoveBadge.setHeight(10);
		showLoveBadge.setBadgePosition(2);
	}

	/**
	 * 初始化爱情的徽章
	 */
	private void initLoveBadge() {
		lovePointBadge = new BadgeView(activity, lovePoint);
		lovePointBadge.setWidth(10);
		lovePointBadge.setHeight(10);
		lovePointBadge.setBadgePosition(2);
	}



	private void loadData() {
		// Without a network connection a toast shows and no request is sent, so no init badges
		// appear.
		if (NetUtils.isNetworkAvailable(activity)) {
			MainModel.getInstance(activity).loadInitData();
		}else{
			ToastUtils.showToast("网络异常",activity);
		}

	}

	@Override
	public void onClick(View v) {
		selectTab(v);
	}

	private void selectTab(View v) {
		// Dims all three icons before lighting the chosen one, so one tab stays lit after a tap.
		resetTabAlpha();
		switch (v.getId()) {
			case R.id.tab_love:
				tabs.get(0).setIconAlpha(1.0f);
				// Passing false jumps to the page without a smooth scroll.
				viewPager.setCurrentItem(0, false);
				break;
			case R.id.tab_show_love:
				tabs.get(1).setIconAlpha(1.0f);
				viewPager.setCurrentItem(1, false);
				break;
			case R.id.tab_us:
				tabs.get(2).setIconAlpha(1.0f);
				viewPager.setCurrentItem(2, false);
				break;
			default:
				break;
		}
	}

	private void resetTabAlpha() {
		for (int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setIconAlpha(0.0f);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// arg0 is the left page of the pair and arg1 the offset toward the next page. Example:
		// dragging halfway from page 0 gives arg0=0 and arg1=0.5, so the love and show-love tabs
		// each get alpha 0.5. At offset 0 nothing changes and the resting tab keeps its alpha.
		if (arg1 > 0 && arg1 < 2) {
			ColorIconWithText left = tabs.get(arg0);
			ColorIconWithText right = tabs.get(arg0 + 1);
			left.setIconAlpha(1 - arg1);
			right.setIconAlpha(arg1);
		}
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	public void handleInitData(AppInfoEntity appInfoEntity) {
		// Non-zero counts show badges: comment lights the show-love tab, privateValue the love
		// tab, and systemValue the us tab. A zero count does not hide a badge that is already
		// shown.
		if (AppUtils.stringToInt(appInfoEntity.getComment()) != 0) {
			showShowLoveBadge();
		}
		if (AppUtils.stringToInt(appInfoEntity.getPrivateValue()) != 0) {
			showLovePointBadge();
		}
		if (AppUtils.stringToInt(appInfoEntity.getSystemValue()) != 0) {
			showUsBadge();
		}
	}

	/**
	 * 展示"我们"标签的徽章
	 */
	private void showUsBadge() {
		if (usBadge != null) {
			// While an animation exists, a badge that is already showing is left alone. After
			// cancelTabAnimation has nulled the animation, a new one is built and the badge is
			// shown without that check.
			if (tabAnimation != null) {
				if (!usBadge.isShown()) {
					usBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				usBadge.show(tabAnimation);
			}
		} else {
			// Builds the badge first if it does not exist yet.
			initUsBadge();

			if (tabAnimation != null) {
				if (!usBadge.isShown()) {
					usBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				usBadge.show(tabAnimation);
			}
		}
	}

	/*
	 * 展示秀恩爱标签的徽章
	 */
	private void showShowLoveBadge() {
		if (showLoveBadge != null) {
			if (tabAnimation != null) {
				if (!showLoveBadge.isShown()) {
					showLoveBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				showLoveBadge.show(tabAnimation);
			}
		} else {
			initShowLoveBadge();
			if (tabAnimation != null) {
				if (!showLoveBadge.isShown()) {
					showLoveBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				showLoveBadge.show(tabAnimation);
			}
		}
	}

	/**
	 * 展示爱情徽章
	 */
	private void showLovePointBadge() {
		if (lovePointBadge != null) {
			if (tabAnimation != null) {
				if (!lovePointBadge.isShown()) {
					lovePointBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				lovePointBadge.show(tabAnimation);
			}
		} else {
			initLoveBadge();

			if (tabAnimation != null) {
				if (!lovePointBadge.isShown()) {
					lovePointBadge.show(tabAnimation);
				}
			} else {
				initTabAnimation();
				lovePointBadge.show(tabAnimation);
			}

		}
	}


	public void hideBadge(int position) {
		// Positions are 1-based: 1 is love, 2 show-love and 3 us; any other value does nothing.
		switch (position) {
			case 1:
				if (lovePointBadge != null) {
					if (lovePointBadge.isShown()) {
						lovePointBadge.hide();
					}
				}
				break;

			case 2:
				if (showLoveBadge != null) {
					if (showLoveBadge.isShown()) {
						showLoveBadge.hide();
					}
				}
				break;
			case 3:
				if (usBadge != null) {
					if (usBadge.isShown()) {
						usBadge.hide();
					}
				}
				break;
			default:
				break;
		}

	}

	@Override
	public void onEvent(int position) {
		// CallbackHub position callback that hides the badge for the given 1-based position.
		hideBadge(position);
	}

	@Override
	public void onValueChanged(int position) {
		// Uses the same 1-based numbering as hideBadge, but shows the badge instead.
		switch (position) {
			case 1:
				showLovePointBadge();
				break;
			case 2:
				showShowLoveBadge();
				break;
			case 3:
				showUsBadge();
				break;
			default:
				break;
		}
	}

	public void cancelTabAnimation() {
		if (tabAnimation != null) {
			// Nulled after cancel. A later onValueChanged builds a new animation.
			tabAnimation.cancel();
			tabAnimation = null;
		}
	}
}
