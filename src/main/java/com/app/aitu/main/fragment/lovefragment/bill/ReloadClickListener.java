/*
 * Click handler that calls BillActivity.loadBill; the activity puts it on the right button when a
 * bill reply has neither the OK nor the unauthorized code.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{

    final BillActivity activity;

    ReloadClickListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadBill();
    }
}
