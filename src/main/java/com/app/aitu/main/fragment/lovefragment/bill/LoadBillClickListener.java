/*
 * Click handler that calls BillActivity.loadBill; the activity sets it as the right click action
 * when the network is unavailable, so a tap retries.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.view.View;

class LoadBillClickListener implements View.OnClickListener{

    final BillActivity activity;

    LoadBillClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBill();
    }
}
