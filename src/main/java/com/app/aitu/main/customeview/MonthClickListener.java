/*
 * Click listener that passes the click to the dialog's shared click listener first and then
 * dismisses the dialog.
 */
package com.app.aitu.main.customeview;

import android.view.View;

class MonthClickListener implements View.OnClickListener {
    final RemindDialog dialog;

    MonthClickListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.clickListener.onClick(v);
        dialog.dismiss();
    }
}
