/*
 * Serves the pager's pages straight from MainMediator's fragments list, so the page count and
 * order follow that list, which initFragments fills before it sets this adapter.
 */
package com.app.aitu.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {
    final MainMediator mediator;

    MainPagerAdapter(MainMediator mediator, FragmentManager fm) {
        super(fm);
        this.mediator = mediator;
    }

    @Override
    public int getCount() {
        return mediator.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mediator.fragments.get(position);
    }

}
