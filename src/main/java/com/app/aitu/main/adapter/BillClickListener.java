/*
 * Click handler for bill rows in the love list. Each tap starts BillActivity from the adapter's
 * activity, and the Intent carries no extras, so the screen gets no row data.
 */
package com.app.aitu.main.adapter;

import android.content.Intent;
import android.view.View;

import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;

class BillClickListener implements View.OnClickListener {
    final LoveListAdapter adapter;

    BillClickListener(LoveListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, BillActivity.class);
        adapter.activity.startActivity(intent);
    }
}
