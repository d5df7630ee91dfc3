/*
 * Passes AbsListView scroll callbacks to the CustomTitleBar's ScrollListener methods, with
 * scroll-state changes forwarded unchanged.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.view.View;
import android.widget.AbsListView;

import com.app.aitu.main.customeview.titlebar.CustomTitleBar;

/**
 * Passes the love list's scrolling to the title bar so it fades in as the header scrolls away.
 * onScrolled gets the first visible position and how many pixels of that row have scrolled above
 * the list top (0 when the list has no rows).
 */
class LoveListScrollListener implements AbsListView.OnScrollListener {

    private final CustomTitleBar titleBar;

    LoveListScrollListener(LoveListController controller, CustomTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        titleBar.onStateChanged(scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Child 0 is the first visible row, and its top is zero or negative once it moves up, so
        // negating it gives the pixels hidden above the list: a top of -40 passes 40.
        View first = view.getChildAt(0);
        titleBar.onScrolled(view, firstVisibleItem, first == null ? 0 : -first.getTop());
    }
}
