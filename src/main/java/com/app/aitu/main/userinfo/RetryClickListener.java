/*
 * Reruns loadUserInfo on the profile screen when tapped; the screen puts it on the right title
 * button when there is no network.
 */
package com.app.aitu.main.userinfo;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    RetryClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadUserInfo();
    }
}
