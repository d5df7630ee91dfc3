/*
 * Click listener that hands the click to the dialog's shared listener and then closes the dialog.
 */
package com.app.aitu.main.customeview;

import android.view.View;

class NoClickListener implements View.OnClickListener {
    final RemindDialog dialog;

    NoClickListener(RemindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.clickListener.onClick(v);
        dialog.dismiss();
    }
}
