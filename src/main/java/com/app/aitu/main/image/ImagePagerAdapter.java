/*
 * Supplies the pager with one ImageDetailFragment per URL, built from that URL alone; as a
 * FragmentStatePagerAdapter it may destroy off-screen fragments and keep only their state.
 */
package com.app.aitu.main.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

// 图片分页适配器
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> imageUrls;

    public ImagePagerAdapter(FragmentManager fm, ArrayList<String> imageUrls) {
        super(fm);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a position in that case.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(imageUrls.get(position));
    }
}
