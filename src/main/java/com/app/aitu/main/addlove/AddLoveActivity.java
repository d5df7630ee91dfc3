/*
 * Screen for binding a partner by phone number. On setup it creates the view and subscribes to all
 * four event types of the shared AddLoveDataLoader. If the network is up it then loads the current
 * sharing relation; otherwise it only arms a retry click. onEvent routes the results: a successful
 * relation load hides the right button and hands the data to the view, and a successful bind
 * finishes with RESULT_OK. An unauthorized code logs out, and other failures show a message or
 * install a retry listener that calls reloadData again.
 */
package com.app.aitu.main.addlove;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.BillShareEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.fragment.usfragment.UsFragment;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.telnelio.pro.utils.AppConstants;

public class AddLoveActivity extends BaseActivity implements EventListener {


    //数据加载器
    private AddLoveDataLoader dataLoader;

    //基础视图
    private AddLoveView addLoveView;

    //分享相关
    private UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must mirror the four addListener calls in setupViews, since the singleton loader is held
        // statically and lives longer than this activity.
        dataLoader.removeListener(AddLoveDataLoader.BIND_JSON_STRING, this);
        dataLoader.removeListener(AddLoveDataLoader.BIND_JSON_STRING_ERROR, this);
        dataLoader.removeListener(AddLoveDataLoader.BINDS_JSON_STRING, this);
        dataLoader.removeListener(AddLoveDataLoader.BINDS_JSON_STRING_ERROR, this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addlove;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.add_containers;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        setupViews(rootView,savedInstanceState);
    }

    /**
     * 重新加载数据的设计
     */
    public void reloadData(){
        // With no network no request is made. retryLoadListener just calls reloadData again, so
        // every retry re-checks connectivity before loading.
        if (NetUtils.isNetworkAvailable(AddLoveActivity.this)) {
            setLeftText("正在加载中...");
            dataLoader.loadBindList();
        }else{
            setRightClickListener(retryLoadListener);
        }
    }

    /**
     * All three retry listeners call reloadData and differ only in which failure installs them.
     */
    private View.OnClickListener retryLoadListener = new RetryLoadListener(this);

    private View.OnClickListener retryErrorListener = new RetryErrorListener(this);

    private View.OnClickListener retryEmptyListener = new RetryEmptyListener(this);

    private void setupViews(View rootView, Bundle savedInstanceState){
        addLoveView = new AddLoveView(this, rootView);
        dataLoader = AddLoveDataLoader.getInstance(this);
        dataLoader.addListener(AddLoveDataLoader.BIND_JSON_STRING, this);
        dataLoader.addListener(AddLoveDataLoader.BIND_JSON_STRING_ERROR, this);
        dataLoader.addListener(AddLoveDataLoader.BINDS_JSON_STRING, this);
        dataLoader.addListener(AddLoveDataLoader.BINDS_JSON_STRING_ERROR, this);

        // Listeners are registered before the first load so that a response is never dispatched
        // before this activity is subscribed.
        reloadData();
    }

    @Override
    public void onEvent(Event e) {
        String type = e.getType();
        // Bind results: OK_CODE closes with a result, and UNAUTHORIZED_CODE shows the server
        // message and logs out. Any other code shows the server message, or a generic network
        // message when that message is null or empty.
        if(type.equals(AddLoveDataLoader.BIND_JSON_STRING)){
            InfoEntity info = (InfoEntity) e.getData();
            if(AppConstants.OK_CODE.equals(info.getCode())){
                ToastUtils.showToast("绑定成功", this);
                finishWithResult();
            }else if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                ToastUtils.showToast(info.getMsg(), this);
                AppUtils.logout(this);
            } else {
                if(DataUtils.isNullOrEmpty(info.getMsg())){
                    ToastUtils.showToast("网络异常", this);
                }else{
                    ToastUtils.showToast(info.getMsg(), this);
                }
            }
        }else if(type.equals(AddLoveDataLoader.BIND_JSON_STRING_ERROR)){
            ToastUtils.showToast("网络异常", this);
        }else if(type.equals(AddLoveDataLoader.BINDS_JSON_STRING)){
            BillShareEntity share = (BillShareEntity) e.getData();
            AppLog.error("打印获取的数据AddLoveActivity",share.toString());
            if (AppConstants.OK_CODE.equals(share.getCode())) {
                hideRightButton();
                addLoveView.setRelationData(share);
            } else if (AppConstants.UNAUTHORIZED_CODE.equals(share.getCode())) {
                ToastUtils.showToast(share.getMsg(), this);
                AppUtils.logout(this);
            } else {
                setRightButton(null, retryErrorListener);
            }
        }else if(type.equals(AddLoveDataLoader.BINDS_JSON_STRING_ERROR)){
            setTitleWithAction(null, retryEmptyListener);
        }
    }

    /**
     * 绑定成功回到上页(让数据更新)
     */
    private void finishWithResult(){
        // Returns RESULT_OK so the caller can refresh. The intent only carries a component set to
        // UsFragment and no extras.
        Intent intent = new Intent();
        intent.setClass(this, UsFragment.class);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands results of the social SDK's single sign-on to the handler registered for this
        // request code. When no handler matches, nothing further happens.
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
