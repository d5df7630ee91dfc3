/*
 * Sets up the gallery screen. The constructor stores its inputs, and initPager attaches an
 * ImagePagerAdapter over the URL list, fills the indicator from R.string.viewpager_indicator with
 * page 1 and the page count, registers this object as page listener and jumps to the start page. A
 * saved "state_position" replaces the index from the intent. After setup, only onPageSelected
 * changes anything, by rewriting the indicator with the 1-based page number.
 */
package com.app.aitu.main.image;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.customeview.MyViewPager;

import java.util.ArrayList;

//图片内容分页中介者
public class ImagePagerMediator extends EventDispatcher implements ViewPager.OnPageChangeListener {

    private MyViewPager viewPager;
    private TextView indicatorView;
    private FragmentActivity activity;
    private View rootView;

    private int currentIndex;
    private ArrayList<String> imageUrls;

    private Bundle savedState;
    public Context context;

    public ImagePagerMediator(Context context, View rootView, int currentIndex, ArrayList<String> imageUrls, Bundle savedState) {
        // The context must be a FragmentActivity or this cast throws; its support fragment manager
        // backs the adapter.
        this.activity = (FragmentActivity) context;
        this.rootView = rootView;
        this.currentIndex = currentIndex;
        this.imageUrls = imageUrls;
        this.savedState = savedState;

        initPager();
    }

    private void initPager() {
        viewPager = (MyViewPager) rootView.findViewById(R.id.activity_img_pager);
        ImagePagerAdapter adapter = new ImagePagerAdapter(activity.getSupportFragmentManager(), imageUrls);
        viewPager.setAdapter(adapter);

        indicatorView = (TextView) rootView.findViewById(R.id.activity_img_indicator);
        CharSequence text = activity.getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);

        // The listener is added before setCurrentItem, so a start index other than 0 fires
        // onPageSelected and replaces the page-1 text set above.
        viewPager.addOnPageChangeListener(this);

        if (savedState != null) {
            // getInt returns 0 when the key is absent.
            currentIndex = savedState.getInt("state_position");
        }

        viewPager.setCurrentItem(currentIndex);
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int arg0) {
        // Positions are 0-based: selecting position 2 of 5 pages shows 3 with a count of 5.
        CharSequence text = activity.getString(R.string.viewpager_indicator, arg0 + 1, viewPager.getAdapter().getCount());
        indicatorView.setText(text);
    }

    public MyViewPager getViewPager() {
        return viewPager != null ? viewPager : null;
    }

    public void clearPages() {
        if (viewPager != null)
            viewPager.removeAllViews();
    }

}
