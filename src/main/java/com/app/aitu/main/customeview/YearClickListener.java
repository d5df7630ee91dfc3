/*
 * Click listener for the year choice that hands the click to the dialog's listener and then closes
 * the dialog.
 */
package com.app.aitu.main.customeview;

import android.view.View;

class YearClickListener implements View.OnClickListener {
    final RemindDialog dialog;

    YearClickListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.clickListener.onClick(v);
        dialog.dismiss();
    }
}
