/*
 * Handler passed to setTitleWithAction after a list request error; a click calls loadSecretList to
 * request again.
 */
package com.app.aitu.main.secretlist;

import android.view.View;

class ListSettingsClickListener implements View.OnClickListener {
    final SecretListActivity activity;

    ListSettingsClickListener(SecretListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSecretList();
    }
}
