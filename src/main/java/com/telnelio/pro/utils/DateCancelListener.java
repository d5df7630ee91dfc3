/*
 * Handles the date dialog's cancel button. It sends an empty string to the caller's
 * DateSelectListener in place of a date, so an empty value means nothing was chosen.
 */
package com.telnelio.pro.utils;

import android.content.DialogInterface;

class DateCancelListener implements DialogInterface.OnClickListener {

	final DatePickerHelper  owner;
	
	private final DatePickerHelper.DateSelectListener listener;
	
	DateCancelListener(DatePickerHelper  owner, DatePickerHelper.DateSelectListener listener) {
	    this.owner = owner;
	    this.listener = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		  this.listener.onDateSelected("");
	}
}
