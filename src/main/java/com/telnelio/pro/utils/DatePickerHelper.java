/*
 * Shows a DatePicker inside an AlertDialog and reports the chosen date, and also offers a few
 * static date and substring helpers. showDate inflates the picker, and initPicker sets it from
 * initialDate or from today. onDateChanged keeps selectedDate current, and the positive button
 * passes that value to the DateSelectListener. The pattern field decides the reported format; once
 * showYear has been called on an instance, it stays "yyyy" for that instance.
 */
package com.telnelio.pro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.app.aitu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper implements DatePicker.OnDateChangedListener {
	private Activity activity;
	private String initialDate;
	private AlertDialog dialog;
	/**
	 * Package-private so that DateConfirmListener can read it. It is null until onDateChanged runs
	 * for the first time.
	 */
	String selectedDate;
	private DatePicker picker;
	private String pattern = "yyyy-MM-dd";

	/**
	 * Text that does not match yyyy-MM-dd HH:mm:ss leaves date null, so the format call then
	 * throws NullPointerException.
	 */
	public static  String toDateString(String str){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = sdf.parse(str);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
		
	}
	
	 /** 
     *  
     * @param style 为0时返回 yyyy年MM月dd日 格式，否则返回 yyyy-MM-dd 格式
     * @return 今天的日期字符串
     */  
    public static String formatToday(int style) {  
        Date nowTime = new Date();  
        SimpleDateFormat mFormat = null;  
        if(style == 0){
        	mFormat = new SimpleDateFormat("yyyy年MM月dd日");  
        }else {
        	mFormat = new SimpleDateFormat("yyyy-MM-dd");  
        }
        return mFormat.format(nowTime.getTime());  
    }  
	
	public DatePickerHelper(Activity activity, String initialDate) {
		this.activity = activity;
		this.initialDate = initialDate;
	}

	/**
	 * Registering this object as the change listener sends every user edit to onDateChanged, which
	 * reads the picker fields set here.
	 */
	public void initPicker(DatePicker picker) {
		Calendar calendar = Calendar.getInstance();
		// The stored string uses a one-based month, so March gives month 3; the picker
		// itself is set from the calendar.
		if (this.initialDate == null || "".equals(this.initialDate)) {
			this.initialDate = calendar.get(Calendar.YEAR) + "-"
					+ (calendar.get(Calendar.MONTH) + 1) + "-"
					+ calendar.get(Calendar.DATE);
		} else {
			// Expects year-month-day separated by hyphens. Fewer than three parts throws
			// ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
			calendar = parseCalendar(this.initialDate);
		}
		picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE), this);
	}

	// 只选年份（如毕业年份），回调 yyyy
	public AlertDialog showYear(DateSelectListener listener) {
		this.pattern = "yyyy";
		return showDate(listener);
	}

	public AlertDialog showDate(final DateSelectListener listener) {

		LinearLayout datePickerLayout = (LinearLayout) activity
				.getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
		
		this.picker = (DatePicker) datePickerLayout
				.findViewById(R.id.dialog_datepicker);
		initPicker(this.picker);

		this.dialog = new AlertDialog.Builder(activity)
				.setTitle("日期选择")
				.setView(datePickerLayout)
				.setPositiveButton("设置",new DateConfirmListener(this,listener))
				.setNegativeButton("取消",new DateCancelListener(this,listener))
				.show();

		// Fills selectedDate at once, so pressing the positive button without touching the picker
		// still reports the initial date.
		onDateChanged(null, 0, 0, 0);
		return this.dialog;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Only the year, month and day are set; the current time of day stays in the calendar, but
		// no pattern used here prints it.
		Calendar calendar = Calendar.getInstance();
		// Reads from the picker field, not the arguments, so the dummy arguments passed from showDate
		// are harmless.
		calendar.set(this.picker.getYear(), this.picker.getMonth(),this.picker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		selectedDate = sdf.format(calendar.getTime());
	}

	/**
	 * Calendar months are zero-based, hence the minus one: a month part of 3 becomes index 2.
	 * Spaces around each part are trimmed before parsing.
	 */
	private Calendar parseCalendar(String initialDate) {
		Calendar calendar = Calendar.getInstance();
		String[] params = initialDate.split("\\-");
		String y = params[0];
		String m = params[1];
		String d = params[2];
		calendar.set(Integer.valueOf(y.trim()).intValue(),
				Integer.valueOf(m.trim()).intValue() - 1,
				Integer.valueOf(d.trim()).intValue());
		return calendar;
	}

	/**
	 * Uses the first occurrence of key when method is "index", otherwise the last. With "front" it
	 * returns the text before that occurrence; with any other position it returns the text from
	 * one character past the match's start. For content "a-b-c" and key "-", index/front gives "a"
	 * and index/back gives "b-c". If key is absent, the result is "".
	 */
	public static String substringAround(String content, String key,
			String method, String position) {
		int pos = 0;
		if (method.equalsIgnoreCase("index")) {
			pos = content.indexOf(key);
		} else {
			pos = content.lastIndexOf(key);
		}
		if (position.equalsIgnoreCase("front")) {
			if (pos != -1) {
				return content.substring(0, pos);
			}
		} else if (pos != -1) {
			return content.substring(pos + 1, content.length());
		}
		return "";
	}

	public static abstract interface DateSelectListener {
		public abstract void onDateSelected(String date);
	}
}
