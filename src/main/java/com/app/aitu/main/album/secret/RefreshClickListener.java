/*
 * Click handler that runs AlbumSecretActivity.loadData again; the activity uses it as the title
 * action after a failed request.
 */
package com.app.aitu.main.album.secret;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final AlbumSecretActivity albumSecretActivity;

	RefreshClickListener(AlbumSecretActivity albumSecretActivity) {
		this.albumSecretActivity = albumSecretActivity;
	}

	@Override
	public void onClick(View v) {
		albumSecretActivity.loadData();
	}
}
