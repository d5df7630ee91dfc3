/*
 * Click handler that ShowLoveFragment installs as its reload action when the first page comes back
 * empty, comes back with a bad code, or fails; a click reruns loadData.
 */
package com.app.aitu.main.fragment.showlovefragment;

import android.view.View;

/**
 * 没有取到数据  重新加载 监听
 */
class ReloadClickListener  implements View.OnClickListener{
	final ShowLoveFragment mFragment;

    ReloadClickListener(ShowLoveFragment  fragment) {
        mFragment = fragment;
    }
    /**
     * 点击了 没有取到数据的 按钮
     */
    @Override
    public void onClick(View v) {
    	 mFragment.loadData();
    }

}
