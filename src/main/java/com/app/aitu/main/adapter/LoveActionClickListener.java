/*
 * Handles taps on the partner avatar of a love-list row. When the network is available, it asks
 * the shared LoveDataLoader to send a push for the current user's id and the row's timeline id.
 * Otherwise it only shows a network error toast.
 */
package com.app.aitu.main.adapter;

import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.fragment.lovefragment.LoveDataLoader;

class LoveActionClickListener implements View.OnClickListener {
    private final LoveEntity entity;
    final LoveListAdapter adapter;

    LoveActionClickListener(LoveListAdapter adapter, LoveEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        if (NetUtils.isNetworkAvailable(adapter.activity)) {
            LoveDataLoader.getInstance(adapter.activity)
                    .requestPush(AppUtils.longToString(UserPrefs.getUserId(adapter.activity)),
                            entity.getmTimelineId());
        } else {
            ToastUtils.showToast("网络异常", adapter.activity);
        }
    }
}
