/*
 * Shows the generated bill once it has been fetched. initViews creates BillSuccessHelper,
 * registers this activity on the shared BillStatusLoader for both the success and error event
 * types, and starts loading only when the network is available. onEvent passes a fetched
 * BillInfoEntity to the helper. onDestroy unregisters both listeners because the loader is a
 * static singleton that would otherwise keep a reference to a finished activity.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status.success;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.NetUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.BillInfoEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 保单生成状态页
 */
public class BillStatusSuccessActivity extends BaseActivity implements EventListener {
    private BillSuccessHelper successHelper;

    private UMSocialService shareService =
            UMServiceFactory.getUMSocialService("com.umeng.share");

    private BillStatusLoader dataLoader;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dataLoader.removeListener(BillStatusLoader.JSON_KEY,this);
        dataLoader.removeListener(BillStatusLoader.JSON_ERROR_KEY,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_success;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.bill_success_containers;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initData(rootView, savedInstanceState);
    }

    /**
     * This overload is distinct from the empty initData(Bundle) override. Listeners are added
     * before loadInitData, so the result event has a receiver.
     */
    private void initData(View rootView, Bundle savedInstanceState) {
        successHelper = new BillSuccessHelper(this, rootView);

        dataLoader = BillStatusLoader.getInstance(this);
        dataLoader.addListener(BillStatusLoader.JSON_KEY,this);
        dataLoader.addListener(BillStatusLoader.JSON_ERROR_KEY,this);


        if(NetUtils.isNetworkAvailable(this)){
            setLeftText("正在加载中...");
            dataLoader.loadInitData();
        }else{
            hideBackButton();
        }

    }

    @Override
    public void onEvent(Event event) {
        String type = event.getType();
        hideRightButton();
        if(type.equals(BillStatusLoader.JSON_KEY)){
            successHelper.bindBillInfo((BillInfoEntity)event.getData());
        }else if(type.equals(BillStatusLoader.JSON_ERROR_KEY)){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share service's SSO handler for this request code, if one
        // exists, so a third-party login started from sharing can finish.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
