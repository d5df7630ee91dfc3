/*
 * Click handler that reruns loadDetail; the activity installs it as the right-button listener when
 * no network is available.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ShowLoveDetailActivity activity;

    RetryClickListener(ShowLoveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
