/*
 * Handles taps on a timeline entry, opening BillStatusSuccessActivity through the adapter's
 * activity when the entry's content uri equals the insurance uri.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.view.View;

import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.fragment.lovefragment.bill.status.success.BillStatusSuccessActivity;

class TimelineBillClickListener implements View.OnClickListener {
    final LoveTimelineAdapter adapter;
    private final ShowLoveEntity entry;

    TimelineBillClickListener(LoveTimelineAdapter adapter, ShowLoveEntity entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The entry's content entity must be non-null, as it already was for binding.
        if ("aitu://insurance".equals(entry.getmContentEntity().getUri())) {
            // equals is called on the literal, so a null uri fails the match instead of throwing.
            Intent intent = new Intent();
            // An explicit intent with no extras, so nothing about the tapped entry reaches the
            // opened activity.
            intent.setClass(adapter.activity, BillStatusSuccessActivity.class);
            adapter.activity.startActivity(intent);
        } else if ("http://dwz.cn/SOI3SW2".equals(entry.getmContentEntity().getUri())) {
        }
    }
}
