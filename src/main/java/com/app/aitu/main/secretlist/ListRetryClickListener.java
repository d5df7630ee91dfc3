/*
 * Retry button handler shown when a first load returns no items; it calls loadSecretList again.
 */
package com.app.aitu.main.secretlist;

import android.view.View;

class ListRetryClickListener implements View.OnClickListener {
    final SecretListActivity activity;

    ListRetryClickListener(SecretListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSecretList();
    }
}
