/*
 * Click listener that reruns the owning LoveFragment's loadData, used on the offline network-error
 * placeholder.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoveFragment owner;

    RetryClickListener(LoveFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadData();
    }
}
