/*
 * Drives the praise-message list, a ListView fed by LovePraiseAdapter inside a swipe refresh
 * layout. A pull from the top calls loadFirstPage and a pull from the bottom calls loadNextPage;
 * both requests go through the PraiseMessageModel singleton. Replies reach showData from outside,
 * with initData telling a first page apart from a follow-up page. currentPage and pageCount
 * together decide whether bottom pulls stay enabled. Tapping a row opens ShowLoveDetailActivity
 * with that row's id.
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
import com.app.aitu.main.adapter.LovePraiseAdapter;
import com.app.aitu.main.dao.DataCommentEntity;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;

import java.util.ArrayList;

public class ShowPraiseMessageView extends EventDispatcher implements AdapterView.OnItemClickListener,
        SwipyRefreshLayout.OnRefreshListener {

    private FragmentActivity activity;
    private View rootView;
    private LovePraiseAdapter adapter;
    private ListView listView;
    private SwipyRefreshLayout refreshLayout;
    /**
     * Last page shown; loadFirstPage resets it to 1, and only showData advances it.
     */
    private int currentPage = 1;
    private int pageCount;
    /**
     * Set to true by loadFirstPage or setLoading; nothing in this class sets it back, so callers
     * must clear it through setLoading.
     */
    private boolean loading = false;
    /**
     * Starts empty and is the list handed to the adapter at construction.
     */
    private ArrayList<ShowLoveCommentEntity> items = new ArrayList<>();

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public ShowPraiseMessageView(Context context, View view) {
        // The context must be a FragmentActivity or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.rootView = view;
        initViews();
    }

    private void initViews() {
        adapter = new LovePraiseAdapter(activity, items);
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.show_praise_swipyrefreshlayout);
        // Both directions start enabled; showData narrows this to TOP once the last page is shown.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) rootView.findViewById(R.id.show_praise_listview);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    public void showData(DataCommentEntity entity, boolean initData) {
        // a next-page reply moves the counter on only once it has arrived
        if (!initData) {
            currentPage++;
        }

        // Pulling up for more is only allowed while further pages remain
        pageCount = AppUtils.countPages(entity.getCount());
        // Example: if countPages returns 3 and currentPage is 3, only top pulls remain; with
        // currentPage 2 both stay enabled. If currentPage exceeds pageCount, for instance when
        // pageCount is 0, neither branch runs and the direction is left as it was.
        if (pageCount == currentPage) {
            refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);

        } else if (pageCount > currentPage) {
            refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
        }
        // items holds only the latest page. Whether rows accumulate depends on the initData flag
        // passed to the adapter.
        items = entity.getComments();
        adapter.updateItems(items, initData);
        // Stops the spinner only if one is showing, so a reply to a load that no swipe started
        // leaves the layout untouched.
        if (refreshLayout.isRefreshing()) {
            stopRefreshing();
        }
    }


    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // Any other direction value is ignored.
        if (direction == SwipyRefreshLayoutDirection.TOP) {
            loadFirstPage();
        } else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
            loadNextPage();
        }
    }

    public void loadFirstPage() {
        // Resetting before the request means showData counts from page 1 when the reply comes
        // back.
        currentPage = 1;
        loading = true;
        // Uses the praise path, so the reply comes back as PRAISE_JSON_KEY or
        // PRAISE_ERROR_JSON_KEY.
        PraiseMessageModel.getInstance(activity).fetchPraiseMessages(AppUtils.longToString(UserPrefs.getUserId(activity)),
                AppUtils.longToString(1), "1");
    }

    public void loadNextPage() {
        // Asks for the page after the last one shown; showData moves currentPage on once it arrives.
        int nextPage = currentPage + 1;
        AppLog.error("打印当前加载的页码", "" + nextPage);
        // Uses the bto path, so the reply comes back as BTO_JSON_KEY or BTO_ERROR_JSON_KEY.
        // Because currentPage is unchanged here, two bottom pulls made before a reply arrives both
        // ask for the same page.
        PraiseMessageModel.getInstance(activity).fetchBtoMessages(AppUtils.longToString(UserPrefs.getUserId(activity)),
                AppUtils.longToString(1),AppUtils.longToString(nextPage));
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(activity, ShowLoveDetailActivity.class);
        intent.putExtra("timelineId", id);
        activity.startActivity(intent);
    }
}
