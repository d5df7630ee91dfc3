/*
 * Owns the memorial list screen's views (title bar, ListView with its adapter, top swipe-refresh
 * layout) and turns gestures into loader requests or screen launches. A pull or reload sets the
 * refreshing flag and asks the shared MemorialDataLoader for the list; the activity later clears
 * the flag and hands the result to updateData. A tap opens the entry for editing, a long press
 * confirms and then deletes it, and the title buttons close the screen or open the add screen.
 */
package com.app.aitu.main.memorial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.addmemorial.AddMemorialActivity;
import com.app.aitu.main.adapter.MemorialAdapter;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.MemorialEntity;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

import java.util.ArrayList;
import java.util.List;

public class MemorialListController extends EventDispatcher implements View.OnClickListener,
    AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener,
    AdapterView.OnItemLongClickListener, OnBtnLeftClickL, OnBtnRightClickL {

	private ArrayList<MemorialEntity> entities;
	private ListView listView;
	/**
	 * Marks that the pending list request came from a pull or reload; the activity reads it to
	 * decide how to treat the reply.
	 */
	private boolean refreshing = false;
	private MemorialAdapter adapter;
	private SwipyRefreshLayout refreshLayout;
	private Activity activity;
	private TitleBar titleBar;
	private ImageView leftButton, rightButton;
	private View rootView;
	public Context context;
	/**
	 * Row index set by the last tap or long press; editMemorial and deleteItem both read it, so it
	 * must be set before they run.
	 */
	private int selectedPosition;
	private long itemId;
	private Dialog dialog;

	public MemorialListController(Context context, View savedInstanceState, Handler handler) {
		this.activity = (Activity) context;
		this.context = context;
		rootView = savedInstanceState;
		initViews();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/**
	 * Keeps the flag and the visible spinner in step; onRefresh sets only the flag, while reload
	 * sets both.
	 */
	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		refreshLayout.setRefreshing(refreshing);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("纪念日")
		    .setLeftImage(R.drawable.titlebar_noscroll_left_btn)
		    .setRightImage(R.drawable.titlebar_right_btn)
		    .setLeftClickListener(this)
		    .setRightClickListener(this)
		    .showBackButton();
		leftButton = (ImageView) titleBar.getLeftView(rootView);
		rightButton = (ImageView) titleBar.getRightView(rootView);
	}

	private void initViews() {
		initTitleBar();
		entities = new ArrayList<MemorialEntity>();
		adapter = new MemorialAdapter(context, entities);
		listView = (ListView) rootView.findViewById(R.id.memorial_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		refreshLayout =
		    (SwipyRefreshLayout) rootView.findViewById(R.id.memorial_swipyrefreshlayout);
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		refreshLayout.setOnRefreshListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titlebar_iv_left:
				activity.finish();
				break;
			case R.id.titlebar_iv_right:
				Intent intent = new Intent();
				intent.setClass(activity, AddMemorialActivity.class);
				// Started for result with MEMORIAL so that a successful add makes the activity
				// reload the list.
				activity.startActivityForResult(intent, MemorialActivity.MEMORIAL);
				break;
			default:
				break;

		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selectedPosition = position;
		editMemorial();
	}

	@Override public void onRefresh(SwipyRefreshLayoutDirection direction) {
		refreshing = true;
		MemorialDataLoader.getInstance(context).requestMemorials(
		    AppUtils.longToString(UserPrefs.getUserId(context)));

	}

	public void stopRefreshing() {
		refreshLayout.setRefreshing(false);
	}

	/**
	 * The list must be an ArrayList since it is cast; it replaces the stored list, so later taps
	 * index into the new data.
	 */
	public void updateData(List<MemorialEntity> entities) {
		if (refreshLayout.isRefreshing()) {
			stopRefreshing();
		}
		AppLog.error("updateDate", entities.size() + "::::::");
		this.entities = (ArrayList<MemorialEntity>) entities;
		AppLog.error("updateDate", this.entities.size() + "::::::");
		adapter.setData(this.entities);
	}

	/**
	 * 删除纪念日
	 */
	@Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
	    long id) {
		this.selectedPosition = position;
		// The row id the ListView reports for the pressed position; it becomes the id sent with
		// the delete request.
		itemId = id;
		// This controller is both button listener, so onBtnLeftClick only cancels and
		// onBtnRightClick deletes.
		dialog = DialogFactory.showCancelConfirmDialog(context, this, this, "确定刪除？");
		dialog.show();
		// Consumes the long press so onItemClick does not also fire for the same row.
		return true;
	}

	/**
	 * 删除纪念日
	 */
	public void deleteItem() {
		AppLog.error("打印删除的纪念日下标", selectedPosition + "集合的长度" + entities.size());
		adapter.removeItem(selectedPosition);
	}

	@Override public void onBtnRightClick() {
		dialog.dismiss();
		// The row is removed locally before the request is sent; the activity then only toasts the
		// server's answer.
		deleteItem();
		MemorialDataLoader.getInstance(context).deleteMemorial(
		    AppUtils.longToString(UserPrefs.getUserId(context)), AppUtils.longToString(itemId));
	}

	@Override public void onBtnLeftClick() {
		dialog.dismiss();
	}

	/**
	 * 编辑纪念日
	 */
	public void editMemorial() {
		Intent intent = new Intent();
		intent.setClass(activity, AddMemorialActivity.class);
		Bundle bundle = new Bundle();
		// Passes the chosen entity under the memorial key, opening the same screen and request
		// code that adding uses.
		bundle.putSerializable("memorial", entities.get(selectedPosition));
		intent.putExtras(bundle);
		intent.putExtra("1", 1);
		activity.startActivityForResult(intent,
		    MemorialActivity.MEMORIAL);
	}

	public void reload() {
		// Started from code rather than a swipe, so the spinner is turned on here along with the
		// flag.
		refreshing = true;
		refreshLayout.setRefreshing(true);
		MemorialDataLoader.getInstance(context).requestMemorials(
		    AppUtils.longToString(UserPrefs.getUserId(context)));
	}
}
