/*
 * Drives the views of the payment screen. It fills five text fields from the applicant list, wires
 * up the two pay buttons and the back icon, and owns the loading dialog. A pay button shows the
 * dialog and asks PayRequester for a charge on that button's channel; BillPayActivity then calls
 * launchPayment on success or hideDialog on failure. launchPayment opens an in-app payment
 * activity for a result under REQUEST_CODE_PAYMENT.
 */
package com.app.aitu.main.fragment.lovefragment.bill.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.PackageUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;

import java.util.ArrayList;

public class PayPresenter extends EventDispatcher implements View.OnClickListener {

	public FragmentActivity activity;
	private View rootView;
	private TitleBar titleBar;
	private LinearLayout containers;
	private RemindDialog loadingDialog;
	private Button aliBuyButton;
	private Button wxBuyButton;
	private TextView nameView,cardIdView,timeView,loverNameView,loverCardIdView;
	private ArrayList<String> infoList;
	/**
	 * BillPayActivity.onActivityResult checks for this value, so it must match the code passed in
	 * launchPayment.
	 */
	public static final int REQUEST_CODE_PAYMENT = 1;
	private String insuranceId;

	/**
	 * Channel strings sent in the charge URL; each pay button picks one.
	 */
	private static final String WXPAY_CHANNEL = "wxpay";
	private static final String ALIPAY_CHANNEL = "alipay";

	public PayPresenter(Context context, View rootView,ArrayList<String> infoList,String insuranceId) {
		activity = (FragmentActivity) context;
		this.rootView = rootView;
		this.infoList = infoList;
		this.insuranceId = insuranceId;
		initViews();
	}

	private void initViews() {
		initInfo();
		aliBuyButton = (Button) rootView.findViewById(R.id.buy_ali_buy);
		wxBuyButton = (Button) rootView.findViewById(R.id.buy_wx_buy);
		
		aliBuyButton.setOnClickListener(this);
		wxBuyButton.setOnClickListener(this);
	}

	private void initInfo() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("保单购买").setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
		.setTitleTextColor(Color.WHITE)
		.setLeftClickListener(this)//监听事件
		.setRightClickListener(this)//监听事件
		.showBackButton();
		containers = (LinearLayout) rootView.findViewById(R.id.pay_con);
		nameView = (TextView) rootView.findViewById(R.id.bill_buy_name);
		cardIdView = (TextView) rootView.findViewById(R.id.bill_buy_cardId);
		timeView = (TextView) rootView.findViewById(R.id.bill_buy_time);
		loverNameView = (TextView) rootView.findViewById(R.id.bill_buy_love_name);
		loverCardIdView = (TextView) rootView.findViewById(R.id.bill_buy_love_cardId);
		// Indexes 0 to 4 fill the five text views in order, each after a fixed label. A list
		// shorter than five throws IndexOutOfBoundsException, and a null list throws
		// NullPointerException.
		nameView.setText("姓名："+infoList.get(0));
		cardIdView.setText("身份证号："+infoList.get(1));
		timeView.setText("入学时间："+infoList.get(2));
		loverNameView.setText("恋人姓名："+infoList.get(3));
		loverCardIdView.setText("恋人身份证号："+infoList.get(4));
		loadingDialog = new RemindDialog(activity, this, 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The dialog is shown before the request and stays up until BillPayActivity calls
			// launchPayment or hideDialog for the response.
			case R.id.buy_ali_buy:
				loadingDialog.show();
				PayRequester.getInstance(activity).requestPayment(insuranceId,ALIPAY_CHANNEL);
				break;
			case R.id.buy_wx_buy:
				loadingDialog.show();
				PayRequester.getInstance(activity).requestPayment(insuranceId,WXPAY_CHANNEL);
				break;
			case R.id.titlebar_iv_left:
				activity.finish();
				break;
				
		}
	}

	public void launchPayment(String chargeId) {
		AppLog.error("执行了star", chargeId);
		hideDialog();
		Intent intent = new Intent();
		String packageName = PackageUtils.getPackageInfo(activity).packageName;
		AppLog.error("执packageName了star", packageName);
		// Builds an explicit component inside this app's own package: for package p the target is
		// p.wxapi.WXPayEntryActivity, whichever channel was chosen.
		ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeId);
		// The result comes back to the activity's onActivityResult under REQUEST_CODE_PAYMENT.
		activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
	}
	
	public void hideDialog() {
		// Checking isShowing first lets both the success path and the failure paths call this,
		// whether or not the dialog is still up.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
	
	public void onPayReturned() {
	}

	public void releaseViews() {
		if (containers != null) {
			containers.setBackgroundResource(0);
		}
		System.gc();
	}
}
