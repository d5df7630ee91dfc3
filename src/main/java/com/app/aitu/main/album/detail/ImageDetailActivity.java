/*
 * Full-screen viewer screen that hands its root view to ImageDetailMediator and waits for the
 * mediator's enter event. When the enter button fires, the activity returns result code -2 to its
 * caller and closes. Deletion is handled entirely inside the mediator and its dialog listeners.
 */
package com.app.aitu.main.album.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.publish.PublishActivity;

/**
 * 图片查看页面
 */
public class ImageDetailActivity extends BaseActivity implements EventListener {

    private ImageDetailMediator mediator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in initMediator.
        mediator.removeListener(ImageDetailMediator.ENTER_EVENT, this);
    }

    @Override
    protected void initData(Bundle arg0) {
    }

    /**
     * 覆写返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, finishes the activity before the default handling runs.
        this.finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_iamge_detail;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initMediator(rootView, savedInstanceState);
    }

    /**
     * 初始化Mediator
     */
    private void initMediator(View rootView, Bundle savedInstanceState) {
        mediator = new ImageDetailMediator(this, rootView);
        mediator.addListener(ImageDetailMediator.ENTER_EVENT, this);
    }


    @Override
    public void onEvent(Event event) {
        if (ImageDetailMediator.ENTER_EVENT.equals(event.getType())) {
            Intent intent = new Intent();
            intent.setClass(this, PublishActivity.class);
            // -2 is the same value as ImageDetailMediator.IMAGE_DETAIL_RESULT, so the caller
            // receives that value in onActivityResult.
            setResult(-2);
            finish();
        }
    }

}
