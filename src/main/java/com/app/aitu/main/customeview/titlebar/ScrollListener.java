/*
 * Callbacks for list view scroll position changes and for scroll state changes.
 */
package com.app.aitu.main.customeview.titlebar;

import android.widget.AbsListView;

public interface ScrollListener {
    /**
     * scroll view滚动监听
     */
    void onScrolled(AbsListView absListView, int first, int maxTop);

    /**
     * 滚动状态监听
     */
    void onStateChanged(int state);
}
