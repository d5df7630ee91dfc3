/*
 * View layer of the message list. It builds the title bar, a ListView backed by SecretListAdapter
 * over an initially empty list, and a top-direction SwipyRefreshLayout. A pull sets isRefreshing
 * and asks SecretListRequester for the list itself. SecretListActivity reads and clears that flag
 * when the result arrives and calls showList or stopRefreshing. Row taps open
 * SecretDetailActivity, and the title bar back icon is reported as RETURN_BACK_EVENT.
 */
package com.app.aitu.main.secretlist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.R;
import com.app.aitu.main.adapter.SecretListAdapter;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.secretdetail.SecretDetailActivity;

import java.util.ArrayList;

public class SecretListView extends EventDispatcher implements OnClickListener,
        AdapterView.OnItemClickListener,
        SwipyRefreshLayout.OnRefreshListener {

	public static final String RETURN_BACK_EVENT = "return_back";

    public FragmentActivity activity;
    private View rootView;
    private TitleBar titleBar;
    private ListView listView;
    private ArrayList<LoveEntity> items;
    private SecretListAdapter adapter;
    private SwipyRefreshLayout refreshLayout;
    /**
     * True from a pull until the activity clears it; separate from the layout's own spinner state,
     * which showList and stopRefreshing handle.
     */
    private boolean isRefreshing = false;
    

    public SecretListView(Context context, View rootView, Handler handler) {
        // The cast requires a FragmentActivity context.
        activity = (FragmentActivity) context;
        this.rootView = rootView;
        initViews();
    }

    public boolean isRefreshing() {
		return isRefreshing;
	}

	public void setRefreshing(boolean isRefreshing) {
		this.isRefreshing = isRefreshing;
	}

	private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("消息中心")
                .setLeftText("全部已读")
                .setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.setLeftClickListener(this)
                .build();
    }

    private void initViews() {
        initTitleBar();
        // The adapter starts on this empty list; later content comes through adapter.setData in
        // showList.
        items = new ArrayList<LoveEntity>();
        adapter = new SecretListAdapter(activity,items); 
        listView = (ListView) rootView.findViewById(R.id.secret_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.secret_swipyrefreshlayout);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP); //设置加载进度显示位置在顶部
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        isRefreshing = true;
        // Fetches the shared requester directly; the result still arrives through
        // SecretListActivity's subscription.
        SecretListRequester.getInstance(activity).requestSecretList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_iv_left:
        	dispatch(new BasicEvent(RETURN_BACK_EVENT));
			break;
		default:
			break;
		}
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    	// The row id l, not the position, becomes the "timelineId" extra, which
    	// SecretDetailActivity reads with a default of -1.
    	AppLog.error("打印点击的item", l+"");
    	Intent intent = new Intent();
    	intent.setClass(activity, SecretDetailActivity.class);
		intent.putExtra("timelineId", l);
		activity.startActivity(intent);
    }
    
    /**
     * 填充数据
     * @param response
     */
    public void showList(DataLoveEntity response) {
        // Checks the layout's spinner, not the isRefreshing field, before stopping it.
        if (refreshLayout.isRefreshing()) {
			stopRefreshing();
		}
		adapter.setData(response.getLoveEntities());
    }
    
    public void stopRefreshing(){
    	// Only stops the spinner; the isRefreshing field is left to setRefreshing.
    	refreshLayout.setRefreshing(false);
    }

}
