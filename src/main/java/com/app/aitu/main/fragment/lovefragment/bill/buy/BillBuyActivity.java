/*
 * Runs the policy purchase form. It reads the bill type, the payment amount and the insurance id
 * from the launching intent, builds a BillBuyPresenter over the inflated view, and subscribes
 * itself to the six success and error keys of the shared BillBuyRepository. The presenter sends
 * its requests through that repository, and the replies come back here as events. onEvent closes
 * the loading dialog, shows a message, logs out on an unauthorized code, or moves on to paying or
 * redeeming. onDestroy undoes every subscription and releases the presenter.
 */
package com.app.aitu.main.fragment.lovefragment.bill.buy;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.telnelio.pro.utils.AppConstants;

public class BillBuyActivity extends BaseActivity implements EventListener{
	/**
	 * Shared singleton, the same instance the presenter sends its requests through, so events from
	 * those requests reach this listener.
	 */
	private BillBuyRepository repository;
	private BillBuyPresenter presenter;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_bill_buy;
	}
	
	@Override
	protected int getLoadingTargetId() {
		return 0;
	}
	
	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		initPresenter(rootView,savedInstanceState);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
	
	private void initPresenter(View rootView, Bundle savedInstanceState) {
		// "bill" selects the flow: 0 pays and is the default when the extra is absent, while 1 and
		// 2 redeem through different requests (see BillBuyPresenter.goToPayOrExchange).
		int bill = getIntent().getIntExtra("bill",0);
		// Falls back to 290 when the caller passes no amount; the presenter shows the amount only
		// when the type is 0.
		float payMoney = getIntent().getFloatExtra("pay_money", 290);
		String insuranceId = getIntent().getStringExtra("insuranceId");
		presenter = new BillBuyPresenter(this,rootView,payMoney,insuranceId,bill);
		repository = BillBuyRepository.getInstance(this);
		// Each key added here is removed in onDestroy.
		repository.addListener(BillBuyRepository.KEY_BILL_INFO, this);
		repository.addListener(BillBuyRepository.KEY_BILL_INFO_ERROR, this);
		repository.addListener(BillBuyRepository.KEY_BILL_CHANGE, this);
		repository.addListener(BillBuyRepository.KEY_BILL_CHANGE_ERROR, this);
		repository.addListener(BillBuyRepository.KEY_BILL_CHANGE_RECORD, this);
		repository.addListener(BillBuyRepository.KEY_BILL_CHANGE_RECORD_ERROR, this);
	}

	@Override
	public void onEvent(Event event) {
		// Error events carry their key string as data, not an InfoEntity. Each branch below casts
		// only after matching a success key, and the || in the first test stops before the cast
		// for any other type.
		String type = event.getType();
		// Only a saved info keeps the loading dialog up (paying or redeeming follows); every other
		// result closes it.
		if (!type.equals(BillBuyRepository.KEY_BILL_INFO) || !AppConstants.OK_CODE.equals(((InfoEntity) event.getData()).getCode())) {
			presenter.hideLoading();
		}
		if (type.equals(BillBuyRepository.KEY_BILL_INFO)) {
			InfoEntity infoEntity = (InfoEntity) event.getData();
			if(AppConstants.OK_CODE.equals(infoEntity.getCode())) {
				// Leaves the dialog up. For types 1 and 2, the presenter's second request answers
				// with a KEY_BILL_CHANGE or KEY_BILL_CHANGE_RECORD event handled below.
				presenter.goToPayOrExchange();
			}else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
				// On every success key, an unauthorized code shows the server's message and then
				// logs out.
				ToastUtils.showToast(infoEntity.getMsg(), this);
				AppUtils.logout(this);
			}else{
				// Uses a fixed failure text when the server sends no message.
				ToastUtils.showToast((infoEntity.getMsg() == null ? "提交失败" : infoEntity.getMsg()),this);
			}
		}else if (type.equals(BillBuyRepository.KEY_BILL_INFO_ERROR)) {
			ToastUtils.showToast("提交失败", this);
		}else if (type.equals(BillBuyRepository.KEY_BILL_CHANGE)) {
			InfoEntity infoEntity = (InfoEntity) event.getData();
			if(AppConstants.OK_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast("兑换成功", this);
				// Closes the form after a successful redeem; the change-record branch below
				// handles its reply the same way.
				finish();
			}else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast(infoEntity.getMsg(), this);
				AppUtils.logout(this);
			}else{
				ToastUtils.showToast("兑换失败",this);
			}
		}else if (type.equals(BillBuyRepository.KEY_BILL_CHANGE_ERROR)) {
			ToastUtils.showToast("兑换失败", this);
		}else if (type.equals(BillBuyRepository.KEY_BILL_CHANGE_RECORD)) {
			InfoEntity infoEntity = (InfoEntity) event.getData();
			if(AppConstants.OK_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast("兑换成功", this);
				finish();
			}else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
				ToastUtils.showToast(infoEntity.getMsg(), this);
				AppUtils.logout(this);
			}else{
				ToastUtils.showToast("兑换失败",this);
			}
		}else if (type.equals(BillBuyRepository.KEY_BILL_CHANGE_RECORD_ERROR)) {
			ToastUtils.showToast("兑换失败", this);
		}
	}
	
	@Override
	protected void onDestroy() {
		// The repository is a static singleton that outlives this activity, so every key
		// subscribed in initPresenter is unsubscribed here; release also cancels the presenter's
		// dialog.
		super.onDestroy();
		presenter.release();
		repository.removeListener(BillBuyRepository.KEY_BILL_INFO, this);
		repository.removeListener(BillBuyRepository.KEY_BILL_INFO_ERROR, this);
		repository.removeListener(BillBuyRepository.KEY_BILL_CHANGE, this);
		repository.removeListener(BillBuyRepository.KEY_BILL_CHANGE_ERROR, this);
		repository.removeListener(BillBuyRepository.KEY_BILL_CHANGE_RECORD, this);
		repository.removeListener(BillBuyRepository.KEY_BILL_CHANGE_RECORD_ERROR, this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
}
