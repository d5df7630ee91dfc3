/*
 * Click handler that runs AlbumSecretActivity.loadData again; the activity attaches it when no
 * network is available.
 */
package com.app.aitu.main.album.secret;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
	final AlbumSecretActivity activity;

	RetryClickListener(AlbumSecretActivity baseActivity) {
		this.activity = baseActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.loadData();
	}

}
