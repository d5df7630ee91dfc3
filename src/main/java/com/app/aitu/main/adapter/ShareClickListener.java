/*
 * Handles a tap on the notify icon of a timeline row. When the network is available, it asks the
 * data manager to send a notify request for this timeline entry on behalf of the signed-in user.
 * Otherwise it shows a toast.
 */
package com.app.aitu.main.adapter;

import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.showlovefragment.ShowLoveDataManager;

class ShareClickListener implements View.OnClickListener {
    final LoveTimelineAdapter adapter;
    private final ShowLoveEntity entry;

    ShareClickListener(LoveTimelineAdapter adapter, ShowLoveEntity entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (NetUtils.isNetworkAvailable(adapter.activity)) {
            // The signed-in user's long id is converted to a String and passed with the entry's
            // timeline id.
            ShowLoveDataManager.getInstance(adapter.activity).requestNotify(AppUtils.longToString(UserPrefs.getUserId(adapter.activity)), entry.getmTimelineId());
        } else {
            // No request is made when offline; the user only sees the toast.
            ToastUtils.showToast("网络异常", adapter.activity);
        }
    }

}
