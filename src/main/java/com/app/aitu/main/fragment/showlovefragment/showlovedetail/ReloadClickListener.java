/*
 * Click handler that reruns the activity's detail load; the activity sets it as the title action
 * after a failed first load.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final ShowLoveDetailActivity activity;

    ReloadClickListener(ShowLoveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadDetail();
    }
}
