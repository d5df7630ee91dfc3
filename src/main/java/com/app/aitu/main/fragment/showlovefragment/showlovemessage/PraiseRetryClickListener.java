/*
 * Click handler that reruns the given fragment's loadData on any click, whichever view was tapped.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.view.View;

class PraiseRetryClickListener implements View.OnClickListener {

    final ShowPiarseMessageFragment fragment;

    PraiseRetryClickListener(ShowPiarseMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
