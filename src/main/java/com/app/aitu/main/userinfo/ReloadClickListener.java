/*
 * Reruns loadUserInfo on the profile screen when tapped; the screen sets it as the title action
 * after a failed fetch.
 */
package com.app.aitu.main.userinfo;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    ReloadClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadUserInfo();
    }
}
