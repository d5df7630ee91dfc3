/*
 * Opens the detail screen for one timeline entry when its row is tapped. The entry's timeline id
 * goes along as a long extra.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;

class TimelineDetailClickListener implements View.OnClickListener {
    final LoveTimelineAdapter adapter;
    private final ShowLoveEntity entry;

    TimelineDetailClickListener(LoveTimelineAdapter adapter, ShowLoveEntity entry) {
        this.adapter = adapter;
        this.entry = entry;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The string timeline id is converted to a long and stored under "timelineId".
        intent.putExtra("timelineId", AppUtils.stringToLong(entry.getmTimelineId()));
        // The adapter's activity supplies the context for the explicit intent and starts it.
        intent.setClass(adapter.activity, ShowLoveDetailActivity.class);
        adapter.activity.startActivity(intent);
    }
}
