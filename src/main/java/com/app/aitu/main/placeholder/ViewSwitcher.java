/*
 * Swaps views into and out of the slot the original view holds in its parent, keeping the same
 * index and layout params. The parent and index are found lazily on the first setCustomView, so by
 * then the original must be attached or sit under the window's content frame. reset restores the
 * original view.
 */
package com.app.aitu.main.placeholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.aitu.main.imageload.ViewHost;

public class ViewSwitcher implements ViewHost {

    private View originalView;
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private int childIndex;
    private View currentView;

    public ViewSwitcher(View view) {
        originalView = view;
    }

    private void resolveParent() {
        layoutParams = originalView.getLayoutParams();
        if (originalView.getParent() != null) {
            parent = (ViewGroup) originalView.getParent();
        } else {
            // A detached view falls back to the window's content frame.
            parent = (ViewGroup) originalView.getRootView().findViewById(android.R.id.content);
        }

        // If the original is not a child of parent, childIndex stays 0 and the first child is the
        // one replaced.
        int index = parent.getChildCount();
        for (int InnerView = 0; InnerView < index; InnerView++) {
            if (originalView == parent.getChildAt(InnerView)) {
                childIndex = InnerView;
                break;
            }
        }
        currentView = originalView;
    }

    @Override
    public View getContentView() {
        return currentView;
    }

    @Override
    public void reset() {
        setCustomView(originalView);
    }

    @Override
    public void setCustomView(View view) {
        if (parent == null)
            resolveParent();
        currentView = view;
        // If the view is already in the slot, nothing happens. Otherwise it is first removed from
        // any old parent, because addView throws if the view still has one.
        if (parent.getChildAt(childIndex) != view) {
            ViewGroup groupView = (ViewGroup) view.getParent();
            if (groupView != null)
                groupView.removeView(view);
            parent.removeViewAt(childIndex);
            // Reuses the original's layout params, because findChildView inflates with no root and
            // so drops the layout's own.
            parent.addView(view, childIndex, layoutParams);
        }
    }


    @Override
    public View findChildView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(originalView.getContext());
        View view = inflater.inflate(layoutId, null);
        return view;
    }

    @Override
    public View getTitleView() {
        return originalView;
    }

    @Override
    public Context getHostContext() {
        return originalView.getContext();
    }
}
