/*
 * Owns the widgets of the system message screen: a title bar whose left image closes the activity,
 * a list backed by SystemMessageAdapter, and a top pull-to-refresh layout. A pull starts a new
 * load through the shared SystemDataLoader and raises the refreshing flag. The loader's events go
 * to SystemActivity, which reads and clears that flag and calls showData or stopRefreshing here.
 */
package com.app.aitu.main.system;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.app.aitu.R;
import com.app.aitu.main.adapter.SystemMessageAdapter;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.DataSystemEntity;
import com.app.aitu.main.dao.SystemMessageEntity;

import java.util.ArrayList;

/**
 * @Description: 系统消息
 */
public class SystemMessageView extends EventDispatcher implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		SwipyRefreshLayout.OnRefreshListener {

	private View rootView;
	private FragmentActivity activity;
	public Context context;

	private TitleBar titleBar;
	private ListView listView;
	private SwipyRefreshLayout refreshLayout; // 下拉刷新
	private SystemMessageAdapter adapter;
	private ArrayList<SystemMessageEntity> messages;

	/**
	 * This is separate from the layout's own spinner state: it marks that the current load came
	 * from a pull, and only SystemActivity clears it.
	 */
	private boolean refreshing = false;// 是否在刷新

	public boolean getRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public SystemMessageView(Context context, View root) {
		// The context must be a FragmentActivity, or this cast throws.
		activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = root;

		initViews();
	}

	/**
	 * @Description: 标题栏
	 */
	private void setupTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitleText("系统消息")
				.setLeftImage(R.drawable.titlebar_noscroll_left_btn)
				.setLeftClickListener(this).build();
	}

	private void initViews() {
		setupTitleBar();

		messages = new ArrayList<SystemMessageEntity>();
		listView = (ListView) rootView.findViewById(R.id.system_listview);
		adapter = new SystemMessageAdapter(context, messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		refreshLayout = (SwipyRefreshLayout) rootView
				.findViewById(R.id.system_swipyrefreshlayout);
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		refreshLayout.setOnRefreshListener(this);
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
		refreshing = true;
		SystemDataLoader.getInstance(context).loadInitData();

	}

	/**
	 * @Description: 获取并显示数据
	 */
	public void showData(DataSystemEntity entity) {
		// Hides the spinner only when it is showing; the refreshing flag is left for the caller to
		// clear.
		if (refreshLayout.isRefreshing()) {
			stopRefreshing();
		}

		// The list is replaced by the response's list rather than appended to.
		messages = entity.getSystemEntities();
		adapter.setItems(messages);
	}

	/**
	 * 下拉刷新结束后调用
	 */
	public void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

}
