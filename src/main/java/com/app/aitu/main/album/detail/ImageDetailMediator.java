/*
 * Builds the image viewer from the bitmaps held in the application's bitmap cache and reacts to
 * its two buttons. The constructor copies the cached bitmaps into bitmaps, wraps each one in a
 * full-size ImageView in pageViews, and opens the pager at the intent's "ID" extra. onPageSelected
 * tracks currentPage, which DeleteConfirmListener later uses to remove the same index from the
 * cache, bitmaps and pageViews. The enter button instead dispatches ENTER_EVENT to listeners such
 * as ImageDetailActivity.
 */
package com.app.aitu.main.album.detail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnelio.config.LtwApplication;
import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DialogFactory;
import com.app.aitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看功能模块Mediator
 */
public class ImageDetailMediator extends EventDispatcher implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public static final String ENTER_EVENT = "enter";
    /**
     * Matches the -2 result code that ImageDetailActivity sets when enter is pressed.
     */
    public static final int IMAGE_DETAIL_RESULT = -2;
    RelativeLayout detailLayout;
    ViewPager imageViewPager;// 图片轮播组件
    LtwApplication app;
    ImageDetailAdapter adapter;// 图片轮播装饰区域的适配器
    /**
     * Index of the selected page, updated only by onPageSelected and read by the delete listener.
     */
    int currentPage;
    public int pageIndex;
    /**
     * Stays null until addPageView runs, so an empty bitmap cache gives the adapter a null list
     * and a count of 0.
     */
    ArrayList<View> pageViews = null;
    public List<Bitmap> bitmaps = new ArrayList<Bitmap>();// 位图集合
    public List<String> imagePaths = new ArrayList<String>();
    public List<String> imageUrls = new ArrayList<String>();

    public FragmentActivity activity;
    /**
     * Set by showDeleteDialog and dismissed by whichever dialog listener fires.
     */
    Dialog confirmDialog;

    private View rootView;
    private Button enterButton;
    private Button deleteButton;

    public ImageDetailMediator(Context context, View rootView) {
        activity = (FragmentActivity) context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        app = LtwApplication.getInstance();

        detailLayout = (RelativeLayout) rootView.findViewById(R.id.image_detail_layout);
        // ARGB 0x70000000 is black with partial alpha, so what lies behind the layout shows
        // through.
        detailLayout.setBackgroundColor(0x70000000);

        imageViewPager = (ViewPager) rootView.findViewById(R.id.image_detail_viewpager);

        enterButton = (Button) rootView.findViewById(R.id.image_detail_enter);
        enterButton.setOnClickListener(this);

        deleteButton = (Button) rootView.findViewById(R.id.image_detail_del);
        deleteButton.setOnClickListener(this);

        for (int i = 0; i < app.getBitmapCache().size(); i++) {
            bitmaps.add((Bitmap) app.getBitmapCache().get(i));
        }

        imageViewPager.addOnPageChangeListener(this);

        for (int i = 0; i < bitmaps.size(); i++) {
            addPageView(bitmaps.get(i));
        }

        adapter = new ImageDetailAdapter(pageViews);
        imageViewPager.setAdapter(adapter);

        // A missing extra falls back to the first page.
        int pagerIndex = activity.getIntent().getIntExtra("ID", 0);

        imageViewPager.setCurrentItem(pagerIndex);
    }

    private void addPageView(Bitmap bitmap) {
        if (pageViews == null) {
            pageViews = new ArrayList<View>();
        }
        ImageView view = new ImageView(activity);
        view.setBackgroundColor(0xff000000);
        view.setImageBitmap(bitmap);
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(linearParams);
        pageViews.add(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_detail_enter:
                dispatch(new BasicEvent(ENTER_EVENT));
                AppLog.error("点击了时间", "中了");
                break;

            case R.id.image_detail_del:
                showDeleteDialog();
                break;

            default:
                break;
        }

    }

    private void showDeleteDialog() {
        // The left button confirms deletion and the right button cancels.
        confirmDialog = DialogFactory.showConfirmDeleteDialog(activity, new DeleteConfirmListener(this), new CancelDialogListener(this));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
    }

}
