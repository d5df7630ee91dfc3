/*
 * Click handler that runs AlbumSecretActivity.loadData again; the activity attaches it as the
 * right button after a failed or empty response.
 */
package com.app.aitu.main.album.secret;

import android.view.View;

class ReloadClickListener implements android.view.View.OnClickListener {
	final AlbumSecretActivity albumSecretActivity;

	ReloadClickListener(AlbumSecretActivity albumSecretActivity) {
		this.albumSecretActivity = albumSecretActivity;
	}

	@Override
	public void onClick(View v) {
		albumSecretActivity.loadData();
	}
}
