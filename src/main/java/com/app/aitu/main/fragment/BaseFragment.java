/*
 * Maps each title-bar action onto one of BaseLazyFragment's loading-placeholder toggles, so every
 * call changes the placeholder over the loading target view; the onResume and onPause overrides
 * only delegate to the parent.
 */
package com.app.aitu.main.fragment;

import android.view.View;

import com.app.aitu.main.imageload.TitleBarActions;

public abstract class BaseFragment extends BaseLazyFragment implements TitleBarActions {

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setTitleWithAction(String title, View.OnClickListener clickListener) {
        // Shows the empty-message state with the title as its text and the listener on it;
        // setTitle and setRightText do the same with no listener.
        toggleLoadingRetry(true, title, clickListener);
    }

    @Override
    public void setTitle(String title) {
        toggleLoadingRetry(true, title, null);
    }

    @Override
    public void showBackButton() {
        toggleLoadingRetry(false, null, null);
    }

    @Override
    public void setRightText(String title) {
        toggleLoadingRetry(true, title, null);
    }

    @Override
    public void setRightClickListener(View.OnClickListener clickListener) {
        // Both branches forward the listener as given, so a null listener still shows the
        // network-error state, only without a click handler.
        if (clickListener != null) {
            toggleLoadingListener(true, clickListener);
        } else {
            toggleLoadingListener(true, null);
        }
    }

    @Override
    public void setLeftText(String title) {
        toggleLoading(true, null);
    }

    @Override
    public void hideRightButton() {
        toggleLoading(false, null);
    }

    @Override
    public void showLeftButton() {
        toggleLoadingListener(false, null);
    }

    @Override
    public void hideBackButton() {
        toggleLoadingListener(true, null);
    }

    @Override
    public void setRightButton(String icon, View.OnClickListener onClickListener) {
        toggleLoadingAction(true, icon, onClickListener);
    }

    @Override
    public void hideTitle() {
        toggleLoadingAction(false, null, null);
    }
}
