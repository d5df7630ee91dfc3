/*
 * Pauses and resumes Glide image requests for one activity as a list view scrolls, then forwards
 * each scroll callback to an optional second listener. Pausing on a touch drag and on a fling are
 * chosen separately at construction; reaching idle always resumes requests, whether or not
 * anything was paused. Each Glide call is preceded by a log line, and the wrapped listener runs
 * after the Glide step, so it sees requests already paused or resumed.
 */
package com.app.aitu.main.imageload;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.telnelio.pro.utils.AppLog;
import com.bumptech.glide.Glide;

public class GlideScrollListener implements AbsListView.OnScrollListener {
    private Activity activity;
    /**
     * Receives both callbacks unchanged; null when the three-argument constructor is used.
     */
    private final OnScrollListener delegate;
    private final boolean pauseOnTouchScroll;
    private final boolean pauseOnFling;

    public GlideScrollListener(Activity activity, boolean pauseOnTouchScroll, boolean pauseOnFling) {
        this(activity, pauseOnTouchScroll, pauseOnFling, null);
    }

    public GlideScrollListener(Activity activity, boolean pauseOnTouchScroll, boolean pauseOnFling,
                               OnScrollListener customListener) {
        this.activity = activity;
        this.pauseOnTouchScroll = pauseOnTouchScroll;
        this.pauseOnFling = pauseOnFling;
        delegate = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Any other state value touches no Glide requests but is still passed on below.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                AppLog.error("SCROLL_STATE_IDLE", "开始正常加载数据");
                // Glide.with(activity) returns the request manager tied to this activity, so only
                // its requests are resumed here and paused below.
                Glide.with(activity).resumeRequests();
                break;

            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnTouchScroll) {
                    AppLog.error("SCROLL_STATE_TOUCH_SCROLL", "滑动中，停止加载数据");
                    Glide.with(activity).pauseRequests();
                }
                break;

            case OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    AppLog.error("SCROLL_STATE_FLING", "快速滑动中，停止加载数据");
                    Glide.with(activity).pauseRequests();
                }
                break;
        }

        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (delegate != null) {
            delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

}
