/*
 * Click handler the activity installs after a relation request fails outright; clicking calls
 * reloadData to check the network and request again.
 */
package com.app.aitu.main.addlove;

import android.view.View;

class RetryEmptyListener implements View.OnClickListener {
    final AddLoveActivity activity;

    RetryEmptyListener(AddLoveActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v){
        activity.reloadData();
    }

}
