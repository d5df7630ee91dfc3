/*
 * Click handler the activity installs after a failed first list load; clicking reissues the list
 * request through requestData.
 */
package com.app.aitu.main.memorial;

import android.view.View;

class ErrorRetryClickListener implements View.OnClickListener {

	final MemorialActivity activity;

	ErrorRetryClickListener(MemorialActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.requestData();
	}
}
