/*
 * Hosts the settings screen: the presenter wires up the views, while the activity subscribes to
 * the shared init-data loader and forwards its success or error events to the presenter. Listeners
 * are added in initPage and removed in onDestroy, because the loader is a singleton that would
 * otherwise keep a reference to the destroyed activity.
 */
package com.app.aitu.main.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.AppInfoEntity;

public class SettingActivity extends BaseActivity implements EventListener {

    private InitDataLoader initDataLoader;
    private SettingPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initPage(rootView, savedInstanceState);
    }
    private void initPage(View rootView, Bundle savedInstanceState) {

        presenter = new SettingPresenter(this, rootView);

        initDataLoader = InitDataLoader.getInstance(this);
        initDataLoader.addListener(InitDataLoader.EVENT_SUCCESS, this);
        initDataLoader.addListener(InitDataLoader.EVENT_ERROR, this);

    }

    @Override
    public void onEvent(Event event) {
        String type = event.getType();
        if (type.equals(InitDataLoader.EVENT_SUCCESS)) {
            AppInfoEntity info = (AppInfoEntity) event.getData();
            // The event data is the entity placed there by InitDataResponseListener.
            presenter.onDataLoaded(info, true);
        } else if (type.equals(InitDataLoader.EVENT_ERROR)) {
            // Error events carry only the type string, so null is passed together with the failure
            // flag.
            presenter.onDataLoaded(null, false);
        }
    }

    @Override
    protected void onDestroy() {
        initDataLoader.removeListener(InitDataLoader.EVENT_SUCCESS, this);
        initDataLoader.removeListener(InitDataLoader.EVENT_ERROR, this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and reports the key as handled; other keys go to the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
