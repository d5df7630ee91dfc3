/*
 * View layer of the private album screen: it sets up the title bar, the list with its
 * ShowLoveAdapter, and a top pull-to-refresh layout. A pull sets the loading flag and asks the
 * shared SecretDataManager for data. AlbumSecretActivity receives the resulting event, reads and
 * clears the flag, stops the spinner and passes the data to showData. The title bar's left image
 * finishes the activity.
 */
package com.app.aitu.main.album.secret;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.app.aitu.R;
import com.app.aitu.main.adapter.ShowLoveAdapter;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.app.aitu.main.dao.ShowLoveEntity;

import java.util.ArrayList;

/**
 * 相册详情列表
 */
public class SecretView extends EventDispatcher implements View.OnClickListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener {

    private SwipyRefreshLayout refreshLayout;
    private ListView listView;
    private ArrayList<ShowLoveEntity> items;
    private ShowLoveAdapter adapter;
    private TitleBar titleBar;
    private LinearLayout secretLayout;
    /**
     * True from a pull refresh until AlbumSecretActivity clears it on the next success or error
     * event; the first load never sets it.
     */
    private boolean loading =  false;
    private Activity activity;
    public Context context;
    private View rootView;

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public SecretView(Context context, View rootView, Handler handler) {
        activity = (Activity) context;
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        initTitleBar();
        // The adapter starts with an empty list, and showData later replaces its items.
        items = new ArrayList<ShowLoveEntity>();
        adapter = new ShowLoveAdapter(context, items);
        listView = (ListView) rootView.findViewById(R.id.ablum_secret_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.ablum_secret_swipyrefreshlayout);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setOnRefreshListener(this);
        secretLayout = (LinearLayout) rootView.findViewById(R.id.sec_con);
    }


    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("私密相册").setTitleColor(Color.WHITE).setLeftImage(R.drawable.titlebar_noscroll_left_btn).setLeftClickListener(this).showBackButton();
    }

    /**
     * 功能描述 : 刷新Model
     */
    public void showData(DataLoveShowEntity dataLoveEntity) {
        // Stops the spinner if it is still showing, so data delivered by any path leaves the
        // layout idle.
        if (refreshLayout.isRefreshing()) {
            stopRefreshing();
        }
        adapter.setItems(dataLoveEntity.getLoveList());
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Set before the request so the activity can tell this reply apart from the first load.
        loading = true;
        SecretDataManager.getInstance(context).requestData();
    }


    /**
     * 功能描述 : 停止刷新
     */
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.titlebar_iv_left:
                // Only the title bar's left image is handled, and it closes the screen.
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述 : 释放内存
     */
    public void releaseMemory() {
        // 释放内存
        if (secretLayout != null) {
            // Resource id 0 clears the background so the layout no longer references its drawable;
            // System.gc only requests a collection.
            secretLayout.setBackgroundResource(0);
        }
        System.gc();
    }

}
