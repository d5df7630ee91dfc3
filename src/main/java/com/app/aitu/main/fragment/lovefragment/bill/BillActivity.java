/*
 * Screen that loads the user's bill through the shared BillDataManager and reacts to its reply
 * events. setupPage subscribes this activity to eight event types (four requests, each with a
 * success and an error type), then calls loadBill. onEvent routes each reply by type to BillView
 * or a toast, and onDestroy removes the same eight. An OK code updates the view; the unauthorized
 * code toasts the server message and logs out; other codes or errors leave a handler that calls
 * loadBill again.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.BillInfoEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.telnelio.pro.utils.AppConstants;

public class BillActivity extends BaseActivity implements EventListener {

    /**
     * 账单界面view
     */
    private BillView billView;
    /**
     * Kept so that onDestroy removes the listeners from the same manager it registered with;
     * loadBill fetches the manager through getInstance instead.
     */
    private BillDataManager jsonManager;
    /**
     * 友盟分享控制器
     */
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * All three call loadBill and differ only in where they are installed: right click when
     * offline, right button on an unexpected bill code, title action on a bill request error.
     */
    private View.OnClickListener retryListener = new LoadBillClickListener(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
    private View.OnClickListener errorListener = new ErrorClickListener(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.bill_containers;
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        setupPage(contentView, savedInstanceState);
    }

    private void setupPage(View contentView, Bundle savedInstanceState) {
        billView = new BillView(this, contentView);
        jsonManager = BillDataManager.getInstance(this);
        jsonManager.addListener("bill_JsonString", this);
        jsonManager.addListener("bill_JsonString_Error", this);
        jsonManager.addListener("bill_play_card_JsonString", this);
        jsonManager.addListener("bill_play_card_JsonString_Error", this);
        jsonManager.addListener("billw_play_card_JsonString", this);
        jsonManager.addListener("billw_play_card_JsonString_Error", this);
        jsonManager.addListener("billzc_play_card_JsonString", this);
        jsonManager.addListener("billzc_play_card_JsonString_Error", this);
        // Listeners are registered before the first load so its reply has a subscriber.
        loadBill();
    }

    public void loadBill() {
        // When offline no request is sent; the retry listener waits for the user to tap.
        if (NetUtils.isNetworkAvailable(this)) {
            setLeftText("正在加载中...");
            BillDataManager.getInstance(this).loadBillInfo();
        } else {
            setRightClickListener(retryListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        billView.releaseViews();
        // Must mirror the types registered in setupPage.
        jsonManager.removeListener("bill_JsonString", this);
        jsonManager.removeListener("bill_JsonString_Error", this);
        jsonManager.removeListener("bill_play_card_JsonString", this);
        jsonManager.removeListener("bill_play_card_JsonString_Error", this);
        jsonManager.removeListener("billw_play_card_JsonString", this);
        jsonManager.removeListener("billw_play_card_JsonString_Error", this);
        jsonManager.removeListener("billzc_play_card_JsonString", this);
        jsonManager.removeListener("billzc_play_card_JsonString_Error", this);
    }

    @Override
    public void onEvent(Event event) {
        String type = event.getType();
        if (type.equals("bill_JsonString")) {
            BillInfoEntity infoEntity = (BillInfoEntity) event.getData();
            // The constant is on the left of equals, so a null code falls through to the last
            // branch instead of throwing.
            if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
                hideRightButton();
                billView.bindBillInfo(infoEntity);
            } else if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
                // 登录失效,提示后退出登录
                ToastUtils.showToast(infoEntity.getMsg(), this);
                AppUtils.logout(this);
            } else {
                // Neither OK nor unauthorized: the right button becomes a reload that reruns
                // loadBill.
                setRightButton(null, reloadListener);
            }
        } else if (type.equals("bill_JsonString_Error")) {
            // Request error: the title action becomes errorListener, which also calls loadBill.
            setTitleWithAction(null, errorListener);
        } else if (type.equals("bill_play_card_JsonString")) {
            InfoEntity infoEntity = (InfoEntity) event.getData();
            if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
                AppLog.error("打印打卡之后的数据",infoEntity.toString());
                // On success the view takes the reply and handles its own loading state.
                billView.onCardPunched(infoEntity);
            } else {
                // Every non-OK path hides the loading view first; a code other than unauthorized
                // is reported as already clocked in today.
                billView.hideLoading();
                if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
                    ToastUtils.showToast(infoEntity.getMsg(), this);
                    AppUtils.logout(this);
                } else {
                    ToastUtils.showToast("今日已打卡", this);
                }
            }
        } else if (type.equals("bill_play_card_JsonString_Error")) {
            billView.hideLoading();
            ToastUtils.showToast("打卡失败", this);
        } else if (type.equals("billw_play_card_JsonString")) {
            InfoEntity infoEntity = (InfoEntity) event.getData();
            if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
                ToastUtils.showToast("领取成功", this);
                billView.showSuccessPage();
            } else {
                billView.hideLoading();
                if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
                    ToastUtils.showToast(infoEntity.getMsg(), this);
                    AppUtils.logout(this);
                } else {
                    ToastUtils.showToast("领取失败", this);
                }
            }
        } else if (type.equals("billw_play_card_JsonString_Error")) {
            billView.hideLoading();
            ToastUtils.showToast("领取失败", this);
        } else if (type.equals("billzc_play_card_JsonString")) {
            InfoEntity infoEntity = (InfoEntity) event.getData();
            if (AppConstants.OK_CODE.equals(infoEntity.getCode())) {
                ToastUtils.showToast("领取成功", this);
                billView.showSuccessPage();
            } else {
                billView.hideLoading();
                if (AppConstants.UNAUTHORIZED_CODE.equals(infoEntity.getCode())) {
                    ToastUtils.showToast(infoEntity.getMsg(), this);
                    AppUtils.logout(this);
                } else {
                    ToastUtils.showToast("领取失败", this);
                }
            }
        } else if (type.equals("billzc_play_card_JsonString_Error")) {
            billView.hideLoading();
            ToastUtils.showToast("领取失败", this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the share SDK's SSO handler for this request code; codes with no
        // handler are ignored here.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Adds nothing over the base class's key handling.
        return super.onKeyDown(keyCode, event);
    }

}
