/*
 * Pager adapter over a list of ready-made views that wraps each position with modulo count, so
 * positions beyond the list reuse its views. count is cached from the list in the constructor and
 * in setImages. getItemPosition returns POSITION_NONE, which makes the pager rebuild every page on
 * notifyDataSetChanged.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList<View> images;
    private int count;

    public ImagePagerAdapter(ArrayList<View> images) {
        this.images = images;
        count = images == null ? 0 : images.size();
    }

    public void setImages(ArrayList<View> images) {
        this.images = images;
        // setImages only swaps the list and count; the pager is not notified here.
        count = images == null ? 0 : images.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(images.get(position % count));
    }

    @Override
    public void finishUpdate(View arg0) {

    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Example: with 3 views, position 4 adds images.get(1). Exceptions from addView, such as a
        // view that already has a parent, are swallowed, and the view is still returned as the
        // page key.
        try {
            ((ViewPager) container).addView(images.get(position % count), 0);
        } catch (Exception e) {

        }
        return images.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are keyed by the view itself, matching what instantiateItem returns.
        return arg0 == arg1;
    }
}
