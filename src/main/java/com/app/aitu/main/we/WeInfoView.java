/*
 * Controls the memorial-date screen's views. It shows the stored date, or today's date when none
 * is stored, and opens a date picker on tap. It also tracks whether the picked date differs from
 * the stored one and shows the submit icon only while it does. Submitting shows a loading dialog
 * and sends selectedDate through the WeInfoRequest singleton; WeInfoActivity later calls
 * hideLoading and reads getSelectedDate.
 */
package com.app.aitu.main.we;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DatePickerHelper;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;

public class WeInfoView extends EventDispatcher implements View.OnClickListener,
		DatePickerHelper.DateSelectListener {

	private RelativeLayout dateContainer;
	private FragmentActivity activity;

	private View rootView;
	private TextView dateText;
	private TitleBar titleBar;
	public Context context;
	/**
	 * The date shown when the screen opens; each picker result is compared with it.
	 */
	private String originalDate;
	/**
	 * Stays null until the picker returns a date; this is the value the submit click sends.
	 */
	private String selectedDate;
	private ImageView leftIcon;
	private ImageView rightIcon;
	/**
	 * True only while selectedDate differs from originalDate; setRightIconVisible needs it before
	 * it shows the icon.
	 */
	private boolean changed;
	private RemindDialog loadingDialog;

	public WeInfoView(Context context, View rootView) {
		this.activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		initViews();
	}

	/**
	 * 设置标题栏
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle(R.string.us_info)
				.showLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.showRightIcon(R.drawable.titlebar_noscroll_back_right_btn)
				.setLeftClickListener(this).setRightClickListener(this)
				.build();
		leftIcon = (ImageView) titleBar.findLeftIcon(rootView);
		rightIcon = (ImageView) titleBar.findRightIcon(rootView);

	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		initTitleBar();
		loadingDialog= new RemindDialog(context, this, 1);
		leftIcon.setOnClickListener(this);
		// A stored love_time is converted with toDateString for display; when none is stored,
		// formatToday supplies today's date instead.
		originalDate =DataUtils.isNullOrEmpty(UserPrefs.getLoveTime(context))? DatePickerHelper.formatToday(2):DatePickerHelper.toDateString(UserPrefs.getLoveTime(context));
		dateContainer = (RelativeLayout) rootView
				.findViewById(R.id.us_lovedate_containers);
		dateContainer.setOnClickListener(this);
		dateText = (TextView) rootView.findViewById(R.id.memorial_date_picker);
		dateText.setText(originalDate);
		rightIcon.setOnClickListener(this);
		// The submit icon starts hidden and appears only after a different date is picked.
		rightIcon.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.us_lovedate_containers:
			// -1 表示还没有另一半
			if(-1L!=UserPrefs.getLoveUserId(context)){
				// The picker opens at originalDate and reports back through onDateSelected.
				new DatePickerHelper((Activity) context, originalDate).showDate(this);
			}else{
				ToastUtils.showToast("请先添加另一半", context);
			}
		
			
			break;
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		case R.id.titlebar_iv_right:
			// Without a network the request is not sent and the loading dialog stays closed.
			if(NetUtils.isNetworkAvailable(context)){
				loadingDialog.show();
				// The current user id is turned into a string for the URL and sent with
				// selectedDate.
				WeInfoRequest.getInstance(context).requestInfo(AppUtils.longToString(UserPrefs.getUserId(context)), selectedDate);
				
			}else{
				ToastUtils.showToast("网络异常", context);
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	public void onDateSelected(String date) {

		// A null or empty result resets the display and selectedDate to originalDate, as if
		// nothing had been picked.
		if (!DataUtils.isNullOrEmpty(date)) {
			this.selectedDate = date;
			// Example: with stored date A, picking B shows B, sets changed and shows the icon;
			// picking A again sets changed back to false and hides it.
			if (this.selectedDate.equals(originalDate)) {
				dateText.setText(date);
				changed = false;
				setRightIconVisible(false);
			} else {
				dateText.setText(date);
				changed = true;
				setRightIconVisible(true);
			}

		} else {
			selectedDate = originalDate;
			dateText.setText(originalDate);
			changed = false;
			setRightIconVisible(false);
		}

	}

	/**
	 * 设置右上角图标的显示和隐藏
	 * 
	 * @param isShowOrHide
	 */
	public void setRightIconVisible(boolean isShowOrHide) {
		if (isShowOrHide) {
			// isShown also requires every ancestor to be visible, and showing needs changed to be
			// true, so a true argument alone does not reveal the icon.
			if (!rightIcon.isShown() && changed) {
				rightIcon.setVisibility(View.VISIBLE);
			}
		} else if (rightIcon.isShown()) {
			rightIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 关闭加载等待对话框
	 */
	public void hideLoading() {
		loadingDialog.dismiss();
	}
	
	/**
	 * 返回选择完成的时间
	 * @return
	 */
	public String getSelectedDate(){
		return selectedDate;
	}
}
