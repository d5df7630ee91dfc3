/*
 * Click handler that reruns the message fragment's loadData; it is the retry action shown after a
 * failed message request.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import android.view.View;

class ShowLoveFragmentErrorClickListener implements View.OnClickListener{
	final ShowLoveMessageFragment fragment;

	ShowLoveFragmentErrorClickListener(ShowLoveMessageFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.loadData();
	}

}
