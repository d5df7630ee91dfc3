/*
 * Click handler that reloads the memorial being edited; the activity sets it as the title action
 * after a MEMORIAL_ERROR event.
 */
package com.app.aitu.main.addmemorial;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener {
	final AddMemorialActivity activity;

	RefreshClickListener(AddMemorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMemorial();
	}
}
