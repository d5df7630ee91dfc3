/*
 * Retry button handler for the detail screen; like LoadClickListener, it just calls loadDetail
 * again.
 */
package com.app.aitu.main.secretdetail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final SecretDetailActivity activity;

    RetryClickListener(SecretDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
