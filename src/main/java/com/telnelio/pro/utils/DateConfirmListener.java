package com.telnelio.pro.utils;

import android.content.DialogInterface;
import android.util.Log;

class DateConfirmListener implements DialogInterface.OnClickListener {

	final DatePickerHelper  owner;
	
	private final DatePickerHelper.DateSelectListener listener;
	
	DateConfirmListener(DatePickerHelper  owner, DatePickerHelper.DateSelectListener listener) {
	    this.owner = owner;
	    this.listener = listener;
	    
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
       Log.e("打印时间",owner.selectedDate);
       // Hands over the date last captured by onDateChanged, in yyyy-MM-dd form (yyyy after show).
       this.listener.onDateSelected(owner.selectedDate);
		
	}
}
