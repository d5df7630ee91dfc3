/*
 * View layer for the detail screen, built over the activity's root view. It fills the title bar
 * and renders the decoded message text and an image grid from a ShowLoveEntity. It opens the image
 * pager when a cell is tapped and reports the title bar back icon as SECRET_BACK_EVENT to
 * registered listeners. It makes no requests of its own; SecretDetailActivity drives it.
 */
package com.app.aitu.main.secretdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.app.aitu.R;
import com.app.aitu.main.adapter.ImageGridAdapter;
import com.app.aitu.main.customeview.MyGridView;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.image.ImagePagerActivity;

import java.util.ArrayList;

public class SecretDetailView extends EventDispatcher implements OnClickListener{
	
	public static final String SECRET_BACK_EVENT = "secret_back";
	
	public FragmentActivity activity;
	private View rootView;
	
	//TitleBar布局
	private TitleBar titleBar;
	
	private TextView contentView;
	private MyGridView imageGrid;
	private ScrollView scrollView;
	
	public SecretDetailView(Context context,View rootView){
		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		this.activity = (FragmentActivity) context;
		this.rootView = rootView;
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		initTitleBar();
		contentView = (TextView) rootView.findViewById(R.id.secret_detail_content);
		imageGrid = (MyGridView) rootView.findViewById(R.id.secret_detail_gridview);
		scrollView = (ScrollView) rootView.findViewById(R.id.secret_detail_scrollview);
	}

	/**
	 * 初始化导航栏
	 */
	private void initTitleBar(){
    	titleBar = new TitleBar(rootView);
    	titleBar.setTitle("密语详情")
    		.setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
    		.setLeftClickListener(this)
    		.build();
    }
	
	public void showDetail(ShowLoveEntity entity){
		// The content field is passed through ApiUrlBuilder.urlDecode before display.
		contentView.setText(ApiUrlBuilder.urlDecode(entity.getmContent()));
		showImages(entity);
	}
	
	private void showImages(ShowLoveEntity entity) {
		final ArrayList<String> urls = (ArrayList<String>) entity.getmImageLists();
        // A null or empty image list hides the grid entirely; otherwise a fresh adapter replaces
        // any earlier one.
        if (urls == null || urls.size() == 0) {
            imageGrid.setVisibility(View.GONE);
        } else {
            imageGrid.setVisibility(View.VISIBLE);
            imageGrid.setAdapter(new ImageGridAdapter(activity, urls));
        }
        
        // The click listener captures this call's list, so each showDetail call rebinds it to the
        // current images.
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this, urls));
    }

    protected void openImage(int index, ArrayList<String> urls) {
        Intent i = new Intent(activity, ImagePagerActivity.class);
        // The extras are keyed "image_urls" and "image_index"; the index is the grid position, for
        // example 2 for the third cell.
        i.putExtra("image_urls", urls);
        i.putExtra("image_index", index);
        activity.startActivity(i);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			dispatch(new BasicEvent(SECRET_BACK_EVENT));
			break;
		default:
			break;
		}
		
	}
	
	public void clearBackground() {
		// Called from SecretDetailActivity.onDestroy; resource id 0 removes the scroll view's
		// background.
		if(scrollView != null)
		scrollView.setBackgroundResource(0);
	}

}
