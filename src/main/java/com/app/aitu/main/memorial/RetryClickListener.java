/*
 * Click handler attached when a first load returns an empty list; clicking reissues the list
 * request.
 */
package com.app.aitu.main.memorial;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final MemorialActivity activity;

	RetryClickListener(MemorialActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.requestData();
	}
}
