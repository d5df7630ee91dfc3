/*
 * Click listener that reruns the owning LoveFragment's loadData, used on the failed-load
 * placeholder.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final LoveFragment owner;

    ReloadClickListener(LoveFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadData();
    }
}
