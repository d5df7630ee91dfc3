/*
 * Runs on every layout pass of the detail screen's root view and clears the comment box hint
 * whenever the keyboard appears to be closed.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.view.ViewTreeObserver;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ShowLoveDetailView detailView;

    KeyboardVisibilityListener(ShowLoveDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onGlobalLayout() {
        // A root view taller than the layout by 200 pixels or less is taken as keyboard hidden.
        int heightDiff = detailView.rootLayout.getRootView().getHeight() - detailView.rootLayout.getHeight();
        if (heightDiff <= 200) { // 键盘未弹出时清空回复提示
            detailView.inputEditText.setHint("");
        }
    }
}
