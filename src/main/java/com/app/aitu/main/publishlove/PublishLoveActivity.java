/*
 * Hosts the screen for publishing a love post and hands all view work to a PublishLoveController
 * built in initViews. Camera and album results are passed on to the controller. The activity
 * listens for the controller's SHOW_LOVE_TAG event and then closes with RESULT_OK. On destroy it
 * unregisters, clears the application caches and cancels pending publish requests. The presenter
 * field is set only in initViews, so the restart, result and destroy callbacks depend on that
 * having run first.
 */
package com.app.aitu.main.publishlove;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.LtwApplication;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.fragment.showlovefragment.ShowLoveFragment;

/**
 * 发布秀恩爱的页面
 *
 */
public class PublishLoveActivity extends BaseActivity implements EventListener {
    /**
     * Passed into the controller and from there to the image adapter; a TAKE_SELECT message on it
     * calls presenter.onAlbumSelected.
     */
    private Handler handler = new PublishLoveHandler(this);
    PublishLoveController presenter;
    /**
     * Set when a camera result arrives, so that the next onRestart skips one reload and clears the
     * flag.
     */
    private boolean cameraReturned = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_love;
    }
    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        AppLog.error("执行了","呵呵");
        super.onRestart();
        if(!cameraReturned)
        {
            presenter.reloadImages();
        }else
        {
            cameraReturned=false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除监听器
        presenter.removeListener(PublishLoveController.SHOW_LOVE_TAG, this);
        // Caches are cleared both here and in initPublishView, so each visit starts with empty
        // shared image lists.
        LtwApplication.getInstance().clearAllCaches();
        PublishLoveManager.getInstance(this).cancelRequests();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initPublishView(rootView, savedInstanceState);
    }

    private void initPublishView(View rootView, Bundle savedInstanceState) {
        LtwApplication.getInstance().clearAllCaches();
        presenter = new PublishLoveController(this, rootView,handler);
        presenter.addListener(PublishLoveController.SHOW_LOVE_TAG, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onEvent(Event evt) {
        if (evt.getType().equals(PublishLoveController.SHOW_LOVE_TAG))
        {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        Intent it=new Intent();
        it.setClass(this, ShowLoveFragment.class);
        setResult(RESULT_OK, it);
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera results pass their result code, and the controller adds the photo only on
            // RESULT_OK. Album and detail results refresh the grid whatever the result code.
            case PublishLoveController.TAKE_PICTURE:
                cameraReturned=true;
                presenter.onCameraResult(resultCode);
                break;
            case PublishLoveController.TAKE_SELECT:
                presenter.onAlbumSelected();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen on the first press and ignores key repeats.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
