/*
 * Drives the add/edit memorial form inside a host FragmentActivity. It wires the content editor,
 * the date picker, the remind dialog and the title bar, and is itself the listener for their
 * clicks, text changes and date selection. The values to send start as today's date with no
 * reminder, and user choices or bindMemorial overwrite them. The confirm button calls MemorialApi
 * to add, or to update after bindMemorial. The host must call dismissLoading on result events and
 * releaseDialogs when it is destroyed.
 */
package com.app.aitu.main.addmemorial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DatePickerHelper;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.MemorialEntity;

public class MemorialFormView extends EventDispatcher implements
		TextWatcher,OnClickListener, DatePickerHelper.DateSelectListener {

	public Context context;
	private FragmentActivity activity;
	private View rootView;

	private MemorialEntity memorial;

	private EditText contentEdit;
	private TextView dateView;
	private ImageView clearButton;
	private TextView remindView;
	private TitleBar titleBar;
	private RemindDialog remindDialog;
	private RemindDialog loadingDialog;

	private TextView clickedRemindView;
	private String noRemindText = "不再提醒";
	/**
	 * These defaults mean no reminder: needRemind "0" with cycle "1". The remind dialog sets "2"
	 * for monthly or "3" for yearly, each with needRemind "1".
	 */
	private String remindCycle = "1";
	private String needRemind = "0";
	/**
	 * Holds the stored user id converted to a string, and is passed as the first argument of add
	 * and update requests.
	 */
	private String userToken;
	private boolean editing = false;

	/**
	 * These are the conditions updateSubmitVisibility reads when deciding whether to show or hide
	 * the confirm button.
	 */
	private boolean hasText;
	private boolean remindChanged;
	private boolean dateChanged;
	private boolean ignoreTextChange;

	private String contentText;
	private String dateValue;
	private String defaultDate;

	public MemorialFormView(Context context, View rootView, Handler handler) {
		this.context = context;
		this.activity = (FragmentActivity) context;
		this.rootView = rootView;
		userToken = AppUtils.longToString(UserPrefs.getUserId(context));
		initViews();
	}

	private void initViews() {
		// initTitleBar must run first because it assigns clearButton, which the lines below hide
		// and give a click handler.
		initTitleBar();
		loadingDialog = new RemindDialog(context, this, 0x01);
		contentEdit = (EditText) rootView.findViewById(R.id.memorial_edittvx);
		contentEdit.addTextChangedListener(this);
		dateView = (TextView) rootView.findViewById(R.id.memorial_date_picker);
		clearButton.setVisibility(View.INVISIBLE);
		clearButton.setOnClickListener(this);
		// Today's date from DatePickerHelper is both the initial value sent and the fallback when
		// the picker returns an empty date.
		defaultDate = DatePickerHelper.formatToday(2);
		dateValue = defaultDate;
		dateView.setText(defaultDate);

		remindView = (TextView) rootView.findViewById(R.id.memorial_remind);
		dateView.setOnClickListener(this);
		remindView.setOnClickListener(this);
	}

	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("添加纪念日").setLeftImage(R.drawable.titlebar_noscroll_left_btn)
				.setRightImage(R.drawable.titlebar_noscroll_back_right_btn).setLeftClickListener(this)
				.setRightClickListener(this).build();
		// The title bar's right image is the confirm button; it starts invisible and appears once
		// a field changes.
		clearButton = (ImageView) titleBar.getRightButton(rootView);
	}

	/**
	 * Switches to edit mode so confirm sends an update for this memorial's id, keeping its stored
	 * date and reminder unless they are picked again. setText fires
	 * onTextChanged, which fills contentText. parseInt throws on a non-numeric remind field. A
	 * remind cycle other than 2 or 3 leaves the remind text as it was.
	 */
	public void bindMemorial(MemorialEntity memorial) {
		editing = true;
		this.memorial = memorial;
		contentEdit.setText(ApiUrlBuilder.urlDecode(memorial.getmContent()));
		dateView.setText(memorial.getmTime());
		dateValue = memorial.getmTime();
		needRemind = memorial.getmNeedRemind();
		remindCycle = memorial.getmRemindCycle();
		if (Integer.parseInt(memorial.getmNeedRemind()) == 0) {
			remindView.setText("不再提醒");
		} else if (2 == Integer.parseInt(memorial.getmRemindCycle())) {
			remindView.setText("按月提醒");
		} else if (3 == Integer.parseInt(memorial.getmRemindCycle())) {
			remindView.setText("按年提醒");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.memorial_date_picker:// 时间选择
			new DatePickerHelper((Activity) context, "").showDate(this);
			break;
		case R.id.memorial_remind:
			remindDialog = new RemindDialog(context, this, 0x00);// 提醒选择
			remindDialog.show();
			break;
		case R.id.dialog_remind_month:
			clickedRemindView = (TextView) v;
			remindDialog.dismiss();
			remindView.setText(clickedRemindView.getText());// 设置提醒文本
			remindCycle = "2";// 每月
			needRemind = "1";// 需求添加提醒
			updateRemindState();
			break;
		case R.id.dialog_remind_year:
			clickedRemindView = (TextView) v;
			remindDialog.dismiss();
			remindView.setText(clickedRemindView.getText());
			remindCycle = "3";
			needRemind = "1";
			updateRemindState();
			break;
		case R.id.dialog_remind_no:
			clickedRemindView = (TextView) v;
			remindDialog.dismiss();
			remindView.setText(clickedRemindView.getText());
			remindCycle = "1";
			needRemind = "0";
			updateRemindState();
			break;
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		// Confirm needs a network and a non-empty contentText. contentText is set only by
		// onTextChanged, so an editor that was never typed into blocks submission.
		case R.id.titlebar_iv_right:// 确认按钮
		    if (NetUtils.isNetworkAvailable(context)) {
				if (!DataUtils.isNullOrEmpty(contentText)) {
					// The loading dialog stays up until the host calls dismissLoading on the
					// matching result event.
					loadingDialog.show();
					if (editing) {
						//修改纪念日
						MemorialApi.getInstance(context).requestUpdate(userToken,
								memorial.getmAnniversaryId(), dateValue,contentText, needRemind, remindCycle);
					} else {
						//添加纪念日
						MemorialApi.getInstance(context).requestAdd(userToken, 
								dateValue, contentText,needRemind, remindCycle);
					}
				} else {
					ToastUtils.showToast("输入的内容不能为空", context);
				}
			} else {
				ToastUtils.showToast("网络异常", context);
			}
			break;
		default:
			break;
		}
	}

	private void updateRemindState() {
		if (remindCycle.equals(noRemindText)) {
			remindChanged = false;
			updateSubmitVisibility(false);
		} else {
			remindChanged = true;
			updateSubmitVisibility(true);
		}
	}

	@Override
	public void onDateSelected(String date) {
		// An empty or null date from the picker resets the field to today's date, clears
		// dateChanged and asks to hide confirm.
		if (!DataUtils.isNullOrEmpty(date)) {
			dateValue = date;// 时间
			dateView.setText(date);
			dateChanged = true;
			updateSubmitVisibility(true);
		} else {
			dateValue = defaultDate;
			dateView.setText(defaultDate);
			dateChanged = false;
			updateSubmitVisibility(false);
		}
	}

	/**
	 * Showing needs any one of the three change flags and happens only if the button is not
	 * already shown. Hiding happens only while it is shown and all three flags are set. Example:
	 * typing sets hasText and shows the button; clearing the text then calls this with false while
	 * hasText is now false, so the button stays visible.
	 */
	public void updateSubmitVisibility(boolean visible) {
		if (visible) {
			if (!clearButton.isShown() && (hasText || remindChanged || dateChanged)) {
				clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (clearButton.isShown() && hasText && remindChanged && dateChanged) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// contentText follows every edit, including the setText from bindMemorial, and is the
		// value confirm sends.
		contentText = s.toString();
		// count is the number of characters just inserted, so zero means a pure deletion, not
		// necessarily an empty field; hasText is cleared either way.
		if (count == 0) {
			hasText = false;
			updateSubmitVisibility(false);
			ignoreTextChange = false;
		} else if (!ignoreTextChange) {
			hasText = true;
			updateSubmitVisibility(true);
		} else {
			ignoreTextChange = true;
		}
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Cancels the dialogs and nulls the fields so the host can call this once in onDestroy, after
	 * which dismissLoading does nothing.
	 */
	public void releaseDialogs() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
			loadingDialog = null;
		}
		if (remindDialog != null) {
			remindDialog.cancel();
			remindDialog = null;
		}
	}
}
