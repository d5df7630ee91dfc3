/*
 * Supplies a view pager with a caller-built list of fragments. There is one page per list entry,
 * so the page count and page order are exactly those of the list.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ShowLoveFragmentAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public ShowLoveFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
