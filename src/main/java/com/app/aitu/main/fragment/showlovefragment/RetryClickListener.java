/*
 * Click handler that loadData installs when no network is available; a click calls loadData again,
 * which rechecks connectivity before requesting the first page.
 */
package com.app.aitu.main.fragment.showlovefragment;

import android.view.View;

/**
 * 网络出错 重新加载 监听
 */
class RetryClickListener implements View.OnClickListener{
    final ShowLoveFragment mFragment;

    RetryClickListener(ShowLoveFragment  fragment) {
        mFragment = fragment;
    }
    /**
     * 点击后 重新加载
     */
    @Override
    public void onClick(View v) {
         mFragment.loadData();
         
    }
    
}
