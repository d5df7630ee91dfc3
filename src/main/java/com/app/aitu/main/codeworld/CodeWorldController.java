/*
 * Drives the list screen. The constructor builds a title bar with left and right images and
 * attaches a CodeWorldAdapter over the items list to the ListView. It also registers itself for
 * clicks, item clicks and SwipyRefreshLayout refreshes. A refresh in either direction only
 * schedules a RefreshTask on the shared Handler two seconds later, and that task then stops the
 * spinner.
 */
package com.app.aitu.main.codeworld;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.app.aitu.R;
import com.app.aitu.main.adapter.CodeWorldAdapter;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.LoveItemEntity;

import java.util.ArrayList;

public class CodeWorldController extends EventDispatcher implements View.OnClickListener,AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener{
	/**
	 * Package-private, like refreshLayout, because RefreshTask and StopRefreshTask read both
	 * fields directly.
	 */
	FragmentActivity activity;
	public Context context;
	private View rootView;
	private TitleBar titleBar;
	private ListView listView;
	SwipyRefreshLayout refreshLayout;
	private ArrayList<LoveItemEntity> items;
	private CodeWorldAdapter adapter;
	private ImageView actionImage;
	private ImageView leftButton;
	private ImageView rightButton;
	private Handler handler;
	
	public CodeWorldController(Context context, View rootView, Handler handler) {
		this.activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		this.handler = handler;
		initViews();
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitleText("秀恩爱")
		.setLeftImage(R.drawable.ic_launcher)
		.setRightImage(R.drawable.ic_launcher)
		.setOnLeftClickListener(this)
		.setOnRightClickListener(this)
		.build();
		// Fetched after build() so initViews can attach click listeners to them. Each view must be
		// an ImageView, or the cast throws.
		actionImage = (ImageView) titleBar.getImageView(rootView);
		leftButton = (ImageView) titleBar.getLeftView(rootView);
		rightButton = (ImageView) titleBar.getRightView(rootView);
	}
	
	private void initViews() {
		initTitleBar();
		items = new ArrayList<LoveItemEntity>();
		adapter = new CodeWorldAdapter(context, items);
		listView = (ListView) rootView.findViewById(R.id.code_world_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.code_world_swipyrefreshlayout);
		refreshLayout.setOnRefreshListener(this);
		
		// In onClick only the left image acts, by finishing the activity. Clicks on the right
		// image and the title image reach the default branch and do nothing.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		actionImage.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// Example: a pull at 0 ms shows the spinner. At 2000 ms RefreshTask runs, and
		// StopRefreshTask calls setRefreshing(false). Each pull posts its own task.
		handler.postDelayed(new RefreshTask(this), 2000);
	}
}
