/*
 * Shows the splash layout and hands routing to SplashLauncher, passing along any ReceiveEntity
 * that arrived in the launching intent. The shared Handler lets onDestroy cancel the launcher's
 * pending delayed jump.
 */
package com.app.aitu.main.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telnelio.pro.utils.AppLog;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.ReceiveEntity;

public class SplashActivity extends BaseActivity {

    private SplashLauncher presenter;
    private Handler handler = new Handler();
    private ReceiveEntity receiveEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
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
        // The extra is optional; when it is absent, receiveEntity stays null and the launcher
        // sends no bundle to the main screen.
        if (getIntent().getSerializableExtra("ReceiveEntity") != null) {
            receiveEntity = (ReceiveEntity) getIntent().getSerializableExtra("ReceiveEntity");
            AppLog.error("打印数据", receiveEntity.toString());
        } else {
            AppLog.error("null splashActivity", "receiveEntity");
        }
        presenter = new SplashLauncher(this, rootView, handler, receiveEntity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops a pending navigation from starting another activity after
        // this one is gone, and clearing the background releases the splash image.
        handler.removeCallbacksAndMessages(null);
        presenter.clearBackground();
    }
}
