/*
 * Hosts the swipeable image gallery. initViews builds an ImagePagerMediator from the intent's
 * "image_urls" list, its "image_index" start position (default 0) and any saved state. On save,
 * the current page is written under "state_position", and the mediator reads it back when the
 * activity is recreated. onDestroy has the mediator remove the pager's views.
 */
package com.app.aitu.main.image;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

// 图片下左右滑动的 Activity
public class ImagePagerActivity extends BaseActivity {

    private ImagePagerMediator mediator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediator.clearPages();
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initMediator(rootView, savedInstanceState);
    }

    private void initMediator(View rootView, Bundle savedInstanceState) {
        mediator = new ImagePagerMediator(ImagePagerActivity.this, rootView, getIntent().getIntExtra("image_index", 0), getIntent()
                .getStringArrayListExtra("image_urls"), savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mediator != null && mediator.getViewPager() != null) {
            // The mediator reads this "state_position" key when savedState is non-null, so the two
            // must match.
            outState.putInt("state_position", mediator.getViewPager().getCurrentItem());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key is still passed on to the base handler
        // afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }
}
