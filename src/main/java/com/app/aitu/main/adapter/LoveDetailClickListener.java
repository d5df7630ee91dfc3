/*
 * Keeps the adapter, for its activity, and the row's entity. The Intent is built on each tap
 * rather than at bind time.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;

/**
 * Opens the detail screen for the tapped entry, keyed by its timeline id as parsed by
 * AppUtils.stringToLong.
 */
class LoveDetailClickListener implements View.OnClickListener {
    private final LoveEntity entity;
    final LoveListAdapter adapter;

    LoveDetailClickListener(LoveListAdapter adapter, LoveEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The receiving screen must read timelineId as a long extra, not as a string.
        intent.putExtra("timelineId", AppUtils.stringToLong(entity.getmTimelineId()));
        intent.setClass(adapter.activity, ShowLoveDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
