/*
 * Screen that lists the private album. SecretView owns the list and pull-to-refresh, and the
 * shared SecretDataManager fetches the data and reports back through two events. initView
 * registers for both events and calls loadData. onEvent then uses the view's loading flag to tell
 * a pull refresh from the first load: a refresh only stops the spinner, while a first load adjusts
 * the title bar buttons. The three click listeners all call loadData again.
 */
package com.app.aitu.main.album.secret;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.DataLoveShowEntity;
import com.telnelio.pro.utils.AppConstants;

/**
 * 相册详情列表
 */
public class AlbumSecretActivity extends BaseActivity implements EventListener {

    private SecretView view;
    private SecretDataManager dataManager;
    private Handler handler = new Handler();

    /**
     * Each of these listeners only calls loadData, so the retry, reload and error actions behave
     * the same.
     */
    private View.OnClickListener reloadListener  =  new RetryClickListener(this);
    private View.OnClickListener retryListener   =  new ReloadClickListener(this);
    private View.OnClickListener errorListener   =  new RefreshClickListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        view.releaseMemory();
        // The manager is a static singleton, so removing the listeners keeps it from dispatching
        // to this destroyed activity.
        dataManager.removeListener(SecretDataManager.GET_JSON_EVENT, this);
        dataManager.removeListener(SecretDataManager.GET_JSON_ERROR_EVENT, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_secret;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.ablum_secret_containers;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initView(rootView, savedInstanceState);
    }

    private void initView(View rootView, Bundle savedInstanceState) {
        view = new SecretView(this, rootView, handler);
        dataManager = SecretDataManager.getInstance(this);
        dataManager.addListener(SecretDataManager.GET_JSON_EVENT, this);
        dataManager.addListener(SecretDataManager.GET_JSON_ERROR_EVENT, this);
        loadData();
    }

    /**
     * Without a network no request is sent; instead the right button gets a listener that runs
     * this method again.
     */
    final void loadData() {
        if (NetUtils.isNetworkAvailable(this)) {
            setLeftText("正在加载中...");
            dataManager.requestData();
        } else {
            setRightClickListener(reloadListener);
        }
    }

    @Override
    public void onEvent(Event event) {
            if (event.getType().equals(SecretDataManager.GET_JSON_EVENT)) {
                boolean refreshing = view.isLoading();
                // loading is true only after a pull refresh in SecretView.onRefresh.
                if (refreshing) {
                    view.setLoading(false);
                    view.stopRefreshing();
                } else {
                    hideRightButton();
                }
                // 数据处理
                DataLoveShowEntity info = (DataLoveShowEntity) event.getData();
                if (AppConstants.OK_CODE.equals(info.getCode())) {
                    if (!DataUtils.isListEmpty(info.getLoveList())) {
                        view.showData(info);
                    } else {
                        // 假如刷新的时候没有数据就不改变当前状态
                        if (!refreshing) {
                            // An empty list after a pull refresh leaves the screen unchanged;
                            // after a first load the retry button is shown.
                            setRightButton(null, retryListener);
                        }
                    }
                } else if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                    ToastUtils.showToast(info.getMsg(), this);
                    // An unauthorized code shows the server message and logs the user out.
                    AppUtils.logout(this);
                } else {
                    setRightButton(null, retryListener);
                }
            } else if (event.getType().equals(SecretDataManager.GET_JSON_ERROR_EVENT)) {
                if (view.isLoading()) {
                    view.setLoading(false);
                    view.stopRefreshing();
                } else {
                    // A failed first load turns the title into a tap target that calls loadData.
                    setTitleWithAction(null, errorListener);
                }
            }
    }

    /**
     * 覆写返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            // Back is consumed here; other keys fall through.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
