/*
 * Click handler for the offline case that calls SecretListActivity.loadSecretList to check the
 * network and request again.
 */
package com.app.aitu.main.secretlist;

import android.view.View;

class ListLoadClickListener implements View.OnClickListener {
    final SecretListActivity activity;

    ListLoadClickListener(SecretListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSecretList();
    }
}
