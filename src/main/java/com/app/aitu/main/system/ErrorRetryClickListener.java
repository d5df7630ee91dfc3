/*
 * Click handler that reruns SystemActivity.loadData after a request error; it is attached to the
 * title action.
 */
package com.app.aitu.main.system;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener{
	
	SystemActivity activity;
	
    ErrorRetryClickListener(SystemActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.loadData(); 
	}
}
