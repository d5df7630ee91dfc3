/*
 * Click handler that retries loading the memorial; it is attached to the right click when
 * loadMemorial finds no network.
 */
package com.app.aitu.main.addmemorial;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener {
	final AddMemorialActivity activity;

	RetryClickListener(AddMemorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMemorial();
	}
}
