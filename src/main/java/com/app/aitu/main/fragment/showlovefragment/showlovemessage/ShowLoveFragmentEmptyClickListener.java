/*
 * Click handler that reruns the message fragment's loadData; it is the retry action shown when a
 * loaded page comes back empty.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.view.View;

class ShowLoveFragmentEmptyClickListener implements View.OnClickListener{
	final ShowLoveMessageFragment fragment;

	ShowLoveFragmentEmptyClickListener(ShowLoveMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadData();
	}

}
