/*
 * Click handler that reruns the given fragment's loadUserInfo on any click, whichever view was
 * tapped.
 */
package com.app.aitu.main.fragment.usfragment;

import android.view.View;

class UsRetryClickListener implements View.OnClickListener{

    final UsFragment fragment;

    UsRetryClickListener(UsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUserInfo();
    }
}
