/*
 * Click handler installed when no network was available at load time; clicking retries through
 * reloadData.
 */
package com.app.aitu.main.addlove;

import android.view.View;

class RetryLoadListener  implements View.OnClickListener {
    final AddLoveActivity activity;

    RetryLoadListener(AddLoveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.reloadData();
    }

}
