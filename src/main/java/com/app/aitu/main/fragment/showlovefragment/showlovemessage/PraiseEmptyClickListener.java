/*
 * Click handler that makes the given fragment run loadData again; the clicked view itself is
 * ignored.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.view.View;

class PraiseEmptyClickListener implements View.OnClickListener{

    final ShowPiarseMessageFragment fragment;

    PraiseEmptyClickListener(ShowPiarseMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
