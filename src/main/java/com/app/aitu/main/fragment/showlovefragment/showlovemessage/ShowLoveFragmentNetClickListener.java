/*
 * Click handler that reruns the message fragment's loadData; it is the retry action shown when no
 * network was available.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.view.View;

class ShowLoveFragmentNetClickListener implements View.OnClickListener{
	final ShowLoveMessageFragment fragment;

	ShowLoveFragmentNetClickListener(ShowLoveMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadData();
	}

}
