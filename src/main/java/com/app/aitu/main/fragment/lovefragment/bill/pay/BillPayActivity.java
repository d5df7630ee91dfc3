/*
 * Runs the insurance payment screen. It passes the insurance id and applicant details from the
 * intent to PayPresenter and listens on the shared PayRequester. A pay button in the presenter
 * sends the charge request. A BP_DATA_EVENT with an OK code starts the payment activity; any other
 * code, or a BP_ERROR_EVENT, shows a failure toast and closes the loading dialog. The payment
 * activity's result returns through onActivityResult and is shown by showPayResult.
 */
package com.app.aitu.main.fragment.lovefragment.bill.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.ActivityStack;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;

import java.util.ArrayList;
import com.telnelio.pro.utils.AppConstants;

public class BillPayActivity extends BaseActivity implements EventListener {

	private PayRequester requester;
	private PayPresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill_pay;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.bill_pay_containers;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		setupPage(rootView, savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	private void setupPage(View rootView, Bundle savedInstanceState) {
		String count = getIntent().getStringExtra("insuranceId");
		AppLog.error("打印insuranceId", count+"");
		// PayPresenter reads indexes 0 to 4 of this list, so the caller must put at least five
		// strings under this key.
		ArrayList<String> infoList = getIntent().getStringArrayListExtra("string_list");
		presenter = new PayPresenter(this, rootView, infoList,count);
		requester = PayRequester.getInstance(this);
		requester.addListener(PayRequester.BP_DATA_EVENT, this);
		requester.addListener(PayRequester.BP_ERROR_EVENT, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.releaseViews();
		// Removing the listeners matters because PayRequester is a static singleton that outlives
		// this activity.
		requester.removeListener(PayRequester.BP_DATA_EVENT, this);
		requester.removeListener(PayRequester.BP_ERROR_EVENT, this);
	}

	@Override
	public void onEvent(Event e) {
		String type = e.getType();
		hideRightButton();
		if (type.equals(PayRequester.BP_DATA_EVENT)) {
			InfoEntity entity = (InfoEntity) e.getData();
			if(AppConstants.OK_CODE.equals(entity.getCode())){
				presenter.launchPayment(entity.getCharge());
			}else{
				ToastUtils.showToast("支付失败", this);
				presenter.hideDialog();
			}
		} else if (type.equals(PayRequester.BP_ERROR_EVENT)) {
			ToastUtils.showToast("支付失败", this);
			presenter.hideDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		presenter.onPayReturned();
		// onPayReturned runs for every result. Only the payment request code together with
		// RESULT_OK reads the extras, and those extras are expected to be present.
		if (requestCode == PayPresenter.REQUEST_CODE_PAYMENT) {
			if (resultCode == Activity.RESULT_OK) {
				String result = data.getExtras().getString("pay_result");
				String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				showPayResult(result, errorMsg, extraMsg);
			}
		}
	}
	/**
	 * Joins the non-empty parts with newlines. For example, result "fail", errorMsg "cancelled"
	 * and an empty extraMsg give "fail", a newline, then "cancelled". Only a result of "success"
	 * closes this screen, and it then also asks ActivityStack to finish its top activity.
	 */
	public void showPayResult(String result, String errorMsg, String extraMsg) {
		String msg = "";
		if (errorMsg == null || errorMsg.length() == 0)
		{
			msg = result;
		}
		else
		{
			msg = result + "\n" + errorMsg;
		}
		if(extraMsg != null && extraMsg.length() != 0){
			msg = msg + "\n" + extraMsg;
		}
		ToastUtils.showToast(msg, this);
		if("success".equals(result)){
			finish();
			ActivityStack.getInstance().finishTopActivity();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
