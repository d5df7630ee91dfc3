/*
 * Click handler that reruns SystemActivity.loadData; it is set on the right button when no network
 * was found.
 */
package com.app.aitu.main.system;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	SystemActivity activity;

    RetryClickListener(SystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}

}
