/*
 * Click handler that reloads the memorial being edited; it is attached as the right button when
 * the detail reply has a code other than OK or unauthorized.
 */
package com.app.aitu.main.addmemorial;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {
	final AddMemorialActivity activity;

	ReloadClickListener(AddMemorialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadMemorial();
	}
}
