/*
 * Click handler bound when no network was found; clicking retries the list request through
 * requestData.
 */
package com.app.aitu.main.memorial;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final MemorialActivity activity;

	ReloadClickListener(MemorialActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View v) {
		activity.requestData();
	}
}
