/*
 * Click handler that retries the bill load by calling BillActivity.loadBill; the activity installs
 * it as the title action after a bill request error.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.view.View;

class ErrorClickListener implements View.OnClickListener{

    final BillActivity activity;

    ErrorClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBill();
    }
}
