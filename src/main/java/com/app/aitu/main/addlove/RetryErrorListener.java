/*
 * Click handler installed when the relation response carries an unexpected code; clicking reruns
 * the activity's reloadData.
 */
package com.app.aitu.main.addlove;

import android.view.View;

class RetryErrorListener  implements View.OnClickListener {
    final AddLoveActivity activity;

    RetryErrorListener(AddLoveActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v){
        activity.reloadData();
    }
}
