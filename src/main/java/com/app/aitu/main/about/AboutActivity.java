/*
 * Shows the about screen: setupViews builds the page view on the inflated root and subscribes this
 * activity to the shared about loader's success and error event types. onDestroy removes both
 * subscriptions again.
 */
package com.app.aitu.main.about;

import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class AboutActivity extends BaseActivity implements EventListener {

    private View rootView ;

    private AboutPageView pageView ;

    //数据加载器
    private AboutDataLoader dataLoader;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes exactly the two types registered in setupViews. dataLoader is assigned only
        // there, so this relies on initViews having run. The loader is held in a static field, so
        // it outlives this activity.
        dataLoader.removeListener(AboutDataLoader.BIND_JSON_STRING, this);
        dataLoader.removeListener(AboutDataLoader.BIND_JSON_STRING_ERROR, this);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setupViews(rootView,savedInstanceState);
    }

    private void setupViews(View rootView, Bundle savedInstanceState){
        pageView = new AboutPageView(this, rootView);
        dataLoader = AboutDataLoader.getInstance(this);
        dataLoader.addListener(AboutDataLoader.BIND_JSON_STRING, this);
        dataLoader.addListener(AboutDataLoader.BIND_JSON_STRING_ERROR, this);
    }

    @Override
    public void onEvent(Event event) {

    }
}
