/*
 * Drives the purchase form: it binds the fields and buttons, validates the entries on submit, and
 * asks BillBuyRepository to save them while a loading dialog is shown. The activity listens for
 * the reply. On success it calls goToPayOrExchange, which either opens BillPayActivity with the
 * collected entries (type 0) or sends a second redeem request (types 1 and 2). On other results it
 * calls hideLoading. The graduation year is filled only through a year picker that calls back
 * onDateSelected, and release must run when the screen is destroyed.
 */
package com.app.aitu.main.fragment.lovefragment.bill.buy;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DatePickerHelper;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.app.aitu.main.fragment.lovefragment.bill.pay.BillPayActivity;

import java.util.ArrayList;
import java.util.List;

public class BillBuyPresenter extends EventDispatcher implements View.OnClickListener,DatePickerHelper.DateSelectListener{

	public FragmentActivity activity;
	private View rootView;
	private TitleBar titleBar;
	private EditText nameEdit;
	private EditText cardIdEdit;
	private EditText loveNameEdit;
	private EditText loveCardIdEdit;
	private CheckBox agreeCheck;
	private Button buyButton;
	private TextView timeText;
	private TextView protocolText;
	private LinearLayout container;
	private float payMoney;
	/**
	 * Taken from the "bill" extra. 0 shows a pay button with the amount and leads to payment;
	 * other values show a claim button and lead to a redeem request.
	 */
	private int type;
	
	private String name;
	private String cardId;
	private String graduationYear;
	private String loveName;
	private String loveCardId;
	private String insuranceId;
	/**
	 * Entries in submit order (name, card id, year, lover name, lover card id), handed to
	 * BillPayActivity. It is created as an ArrayList, so the cast in goToPayOrExchange holds.
	 */
	private List<String> infoList = new ArrayList<>();
	private RemindDialog loadingDialog;
	
	public BillBuyPresenter(Context context, View rootView,float payMoney,String insuranceId,int type) {
		activity = (FragmentActivity) context;
		this.rootView = rootView;
		this.payMoney = payMoney;
		this.insuranceId = insuranceId;
		this.type = type;
		initViews();
	}
	
	private void initViews(){
		initTitleBar();
		nameEdit = (EditText) rootView.findViewById(R.id.bill_buy_name);
		cardIdEdit = (EditText) rootView.findViewById(R.id.bill_buy_cardId);
		timeText = (TextView) rootView.findViewById(R.id.bill_buy_time);
		timeText.setOnClickListener(this);
		loveNameEdit = (EditText) rootView.findViewById(R.id.bill_buy_love_name);
		loveCardIdEdit = (EditText) rootView.findViewById(R.id.bill_buy_love_cardId);
		agreeCheck = (CheckBox) rootView.findViewById(R.id.bill_buy_check);
		buyButton = (Button) rootView.findViewById(R.id.buy_bill_buy);
		// Example: type 0 with the default amount 290 shows the text followed by "290.0", since a
		// float is concatenated with its decimal part.
		if (type == 0)
			buyButton.setText("付款"+payMoney);
		else {
			buyButton.setText("立即领取");
		}
		buyButton.setOnClickListener(this);
		container = (LinearLayout) rootView.findViewById(R.id.bill_buy_con);
		protocolText = (TextView) rootView.findViewById(R.id.buy_bill_pro);
		protocolText.setOnClickListener(this);
	}
	
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("保单购买").setLeftImage(R.drawable.titlebar_noscroll_left_btn).setRightImage(-1).setLeftClickListener(this)
		.setRightClickListener(this).build();
	}
	
	public void showLoading(){
		// Reuses one dialog across submits; release nulls it, so a later call builds a fresh one.
		if(null!= loadingDialog){
			loadingDialog.show();
			return;
		}
		loadingDialog = new RemindDialog(activity, this, 1);
		loadingDialog.show();
	}
	
	public void hideLoading(){
		// Does nothing when no dialog exists or it is already hidden, so the activity may call it
		// on any event.
		if(null!= loadingDialog && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bill_buy_time:
			showTimePicker();
			break;
		case R.id.buy_bill_pro:
			Intent intent = new Intent();
			intent.setClass(activity, IntroduceActivity.class);
			intent.putExtra("标题", "保单协议");
			intent.putExtra("http://api.aitu521.com/home/index/regagreement", "http://api.couplesite.example/home/index/buyagreement");
			activity.startActivity(intent);
			break;
		case R.id.buy_bill_buy:
			submit();
			break;
		// The title bar's left image shares this listener and closes the screen.
		case R.id.titlebar_iv_left:
			activity.finish();
			break;

		default:
			break;
		}
	}
	
	private void showTimePicker(){
		DatePickerHelper helper = new DatePickerHelper(activity, "");
		helper.showYear(this);
	}
	
	/**
	 * Reads every field, then checks them in order and stops at the first failure. Each required
	 * field must be non-empty, both ID numbers exactly 18 characters and the year exactly 4; the
	 * agreement box must be ticked and a network connection available. An empty lover ID or an
	 * unticked box returns without a toast.
	 */
	private void submit(){
		name = nameEdit.getText().toString();
		cardId = cardIdEdit.getText().toString();
		graduationYear = timeText.getText().toString();
		loveName = loveNameEdit.getText().toString();
		loveCardId = loveCardIdEdit.getText().toString();
		if (DataUtils.isNullOrEmpty(name)) {
			ToastUtils.showToast("信息输入有误",activity);
			return;
		}
		if (DataUtils.isNullOrEmpty(cardId)) {
			ToastUtils.showToast("信息输入有误",activity);
			return;
		}
		if (18 != cardId.length()) {
			ToastUtils.showToast("请输入正确的身份证号",activity);
			return;
		}
		if (DataUtils.isNullOrEmpty(graduationYear)) {
			ToastUtils.showToast("信息输入有误",activity);
			return;
		}
		if (4 != graduationYear.length()) {
			ToastUtils.showToast("请输入正确的毕业年份",activity);
			return;
		}
		if (DataUtils.isNullOrEmpty(loveName)) {
			ToastUtils.showToast("信息输入有误",activity);
			return;
		}
		if (DataUtils.isNullOrEmpty(loveCardId)) {
			return;
		}
		if (18 != loveCardId.length()) {
			ToastUtils.showToast("请输入正确的恋人身份证号",activity);
			return;
		}
		if (!agreeCheck.isChecked()) {
			return;
		}
		if (!NetUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast("网络异常",activity);
			return;
		}
		infoList.clear();
		infoList.add(name);
		infoList.add(cardId);
		// The length check above guarantees 4 characters, so this keeps the whole year.
		infoList.add(graduationYear.substring(0, 4));
		infoList.add(loveName);
		infoList.add(loveCardId);
		// The dialog stays up until the activity receives the save reply.
		showLoading();
		// The repository builds these values into the request URL; infoList is kept only for the
		// pay screen.
		BillBuyRepository.getInstance(activity).requestBuyBill(insuranceId,name,cardId,graduationYear,loveName,loveCardId);
	}
	
	public void goToPayOrExchange(){
		// Only type 0 hides the loading dialog here. Types 1 and 2 send a second request and leave
		// the dialog up until its reply. Any other type does nothing.
		if (type == 0) {
			hideLoading();
			Intent intent = new Intent();
			intent.setClass(activity, BillPayActivity.class);
			intent.putStringArrayListExtra("string_list", (ArrayList<String>) infoList);
			intent.putExtra("insuranceId", insuranceId);
			activity.startActivity(intent);
			// The form closes once the pay screen is launched.
			activity.finish();
		}else if (1 == type) {
			BillBuyRepository.getInstance(activity).requestChange(activity,insuranceId);
		}else if (2 == type) {
			BillBuyRepository.getInstance(activity).requestChangeRecord(activity,insuranceId);
		}
	}
	
	public void release() {
		if(null!= container){
			// Removes the container's background.
			container.setBackgroundResource(0);
		}
		if(null!=loadingDialog){
			loadingDialog.cancel();
			loadingDialog = null;
		}
	}

	@Override
	public void onDateSelected(String date) {
		// An empty pick leaves the previously shown year in place.
		if (DataUtils.isNullOrEmpty(date)) {
			return;
		}
		timeText.setText(date);
	}

	
}
