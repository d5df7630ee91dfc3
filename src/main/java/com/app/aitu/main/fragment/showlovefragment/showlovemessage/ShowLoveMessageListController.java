/*
 * Owns the comment list and its two-way swipe layout, and tracks paging. Pull-down calls
 * loadFirstPage, which resets currentPage to 1 and sets loading; pull-up calls loadNextPage, which
 * asks requestBom for currentPage+1. Replies come back through the fragment, which calls
 * renderPage. renderPage advances currentPage only for appended pages and restricts swiping to
 * pull-down once the last page is shown. The fragment reads and clears the loading flag.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.adapter.LoveMessageAdapter;
import com.app.aitu.main.dao.DataCommentEntity;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;

import java.util.ArrayList;

public class ShowLoveMessageListController extends EventDispatcher implements
		AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {

	private SwipyRefreshLayout refreshLayout;
	private ListView listView;
	private LoveMessageAdapter listAdapter;
	private FragmentActivity activity;

	private View rootView;

	/**
	 * Replaced on each renderPage by that reply's comments only; the adapter receives them through
	 * updateItems.
	 */
	private ArrayList<ShowLoveCommentEntity> items = new ArrayList<ShowLoveCommentEntity>();

	/**
	 * Last page number rendered; it is 1 after any first-page load.
	 */
	private int currentPage = 1;
	private int totalPages;
	/**
	 * True from a pull-down reload request until the fragment handles its reply.
	 */
	private boolean loading = false;

	public ShowLoveMessageListController(Context context, View contentView) {
		// The context must be a FragmentActivity, or this cast throws.
		this.activity = (FragmentActivity) context;
		this.rootView = contentView;
		initViews();
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	// load views of show fragment
	private void initViews() {
		listAdapter = new LoveMessageAdapter(activity, items);
		refreshLayout = (SwipyRefreshLayout) rootView
				.findViewById(R.id.show_love_message_swipyrefreshlayout);
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		refreshLayout.setOnRefreshListener(this);
		listView = (ListView) rootView
				.findViewById(R.id.show_love_message_listview);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(this);
	}

	public void renderPage(DataCommentEntity entity, boolean initData) {

		// a next-page reply moves the counter on only once it has arrived
		if (!initData) {
			currentPage = currentPage + 1;
		}
		// once the last page is loaded only pull-down refresh stays enabled
		totalPages = AppUtils.countPages(entity.getCount());
		if (totalPages == currentPage) {//这里即使currentPage = 1此判断也成立
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		} else if (totalPages > currentPage) {
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		}
		AppLog.error("打印总共多少页", totalPages + ":::::::" + entity.getCount());

		items = entity.getComments();
		// initData true passes a reloaded first page and false an appended one; how the two are
		// merged is decided by updateItems.
		listAdapter.updateItems(items, initData);

		if (refreshLayout.isRefreshing()) {
			stopRefreshing();
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		if (direction == SwipyRefreshLayoutDirection.TOP) {
			// 重新加载数据
			loadFirstPage();
		} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
			// 获取下一页
			loadNextPage();
		}
	}

	public void loadFirstPage() {
		// Reset before the request, so the following renderPage with initData true leaves the
		// counter at 1.
		currentPage = 1;
		loading = true;
		ShowLoveMessageDataManager.getInstance(activity).requestMessages(
				AppUtils.longToString(UserPrefs.getUserId(activity)),
				AppUtils.longToString(0), "1");
	}

	public void loadNextPage() {
		// Asks for the page after the last one rendered, so the first pull-up asks for page 2.
		int nextPage = currentPage + 1;
		AppLog.error("打印当前加载的页码", nextPage + "");
		ShowLoveMessageDataManager.getInstance(activity).requestBom(
				AppUtils.longToString(UserPrefs.getUserId(activity)),
				AppUtils.longToString(0),
				AppUtils.longToString(nextPage));
	}

	public void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity, ShowLoveDetailActivity.class);
		// The adapter's item id for the clicked row is passed on as the timeline id.
		intent.putExtra("timelineId",id);
		activity.startActivity(intent);
	}

}
