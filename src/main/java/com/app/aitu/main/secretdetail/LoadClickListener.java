/*
 * Click handler that calls SecretDetailActivity.loadDetail, rerunning the network check and the
 * detail request.
 */
package com.app.aitu.main.secretdetail;

import android.view.View;

class LoadClickListener implements View.OnClickListener {
    final SecretDetailActivity activity;

    LoadClickListener(SecretDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
