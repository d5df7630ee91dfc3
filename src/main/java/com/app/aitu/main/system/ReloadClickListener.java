/*
 * Click handler on the right button that reruns SystemActivity.loadData after an empty or
 * unsuccessful response.
 */
package com.app.aitu.main.system;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
	SystemActivity activity;
	
    ReloadClickListener(SystemActivity activity) {
		this.activity = activity; 
	}

	@Override
	public void onClick(View v) {
		activity.loadData();
	}
	
}
