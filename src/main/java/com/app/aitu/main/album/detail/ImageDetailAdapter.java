/*
 * Pager adapter whose pages are ready-made views taken from a list, with each view serving as its
 * own page key.
 */
package com.app.aitu.main.album.detail;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 图片查看ViewPager的Adapter绑定数据
 */
public class ImageDetailAdapter extends PagerAdapter {

    /**
     * Cached size of pages. It only changes through the constructor or setPages, so callers must
     * call setPages after editing the list, as the delete flow does.
     */
    private int count;
    private ArrayList<View> pages;

    public ImageDetailAdapter(ArrayList<View> pages) {
        this.pages = pages;
        this.count = (pages == null ? 0 : pages.size());
    }

    /**
     * 重新设置要显示的集合
     */
    public void setPages(ArrayList<View> pages) {
        this.pages = pages;
        this.count = (pages == null ? 0 : pages.size());
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager drop and rebuild every page on
        // notifyDataSetChanged, which picks up removed pages.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object statistics) {
        ((ViewPager) container).removeView(pages.get(position % count));
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            ((ViewPager) container).addView(pages.get(position
                    % count), 0);
        } catch (Exception e) {
        }
        // The position is taken modulo count; with 3 pages, position 4 maps to index 1.
        return pages.get(position % count);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
