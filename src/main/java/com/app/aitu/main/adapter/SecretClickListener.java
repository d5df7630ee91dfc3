/*
 * Opens the secret detail screen for a private love-list row. The Intent carries isLove=true, the
 * poster's user id as a string and the timeline id converted to a long.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.view.View;

import com.telnelio.pro.utils.AppUtils;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.secretdetail.SecretDetailActivity;

class SecretClickListener implements View.OnClickListener {
    private final LoveEntity entity;
    final LoveListAdapter adapter;

    SecretClickListener(LoveListAdapter adapter, LoveEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, SecretDetailActivity.class);
        intent.putExtra("isLove", true);
        // userId stays a string while timelineId becomes a long, so the receiving screen must read
        // each with the matching extra type.
        intent.putExtra("userId", entity.getmUserId());
        intent.putExtra("timelineId", AppUtils.stringToLong(entity.getmTimelineId()));
        // Started for a result with request code SECRET_DETAIL (5), so the love fragment's
        // onActivityResult can tell this return apart from others.
        adapter.loveFragment.startActivityForResult(intent, LoveListAdapter.SECRET_DETAIL);
    }
}
