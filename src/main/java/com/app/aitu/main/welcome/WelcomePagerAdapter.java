/*
 * Supplies the welcome pages to the pager from WelcomeMediator's fragments list.
 */
package com.app.aitu.main.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class WelcomePagerAdapter extends FragmentStatePagerAdapter {

	final WelcomeMediator mediator;

	WelcomePagerAdapter(WelcomeMediator mediator, FragmentManager fm) {
		super(fm);
		this.mediator = mediator;
	}

	@Override
	public int getCount() {
		// Fixed at three to match the three pages WelcomeMediator adds; a larger count would make
		// getItem index past the end of the list.
		return 3;
	}

	@Override
	public Fragment getItem(int position) {
		return mediator.fragments.get(position);
	}

}
