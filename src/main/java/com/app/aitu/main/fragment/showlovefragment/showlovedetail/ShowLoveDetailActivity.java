/*
 * Hosts the detail screen for one post, picked by the timelineId intent extra. initPage builds the
 * ShowLoveDetailView, subscribes to ten event types on ShowLoveDetailLoader and starts the first
 * load; onDestroy removes the same ten. Replies to loading, commenting, deleting, liking and
 * unliking reach onEvent, which passes results to the view, shows a toast, or logs out when the
 * reply code equals the unauthorized code. The view starts most of those requests itself, so the
 * activity only routes their outcomes back to it.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.dao.ShowLoveDetailEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.telnelio.pro.utils.AppConstants;

public class ShowLoveDetailActivity extends BaseActivity implements EventListener {

    // 分享需要
    private UMSocialService shareService;

    /**
     * Post id from the intent, 0 when the extra is absent; every detail load sends it.
     */
    private long timelineId;
    private ShowLoveDetailView detailView;
    /**
     * Assigned in initPage; onDestroy uses it without a null check, so initPage must have run
     * before the activity is destroyed.
     */
    private ShowLoveDetailLoader requester;
    /**
     * Both listeners call loadDetail: retryListener is attached when offline, reloadListener after
     * a failed first load.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);

    public ShowLoveDetailActivity() {
        // Created with the activity so onActivityResult can reach its SSO handler.
        shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every addListener in initPage has a matching removeListener here with the exact same
        // type name.
        requester.removeListener("Get_JsonString", this);
        requester.removeListener("Get_JsonString_Error", this);
        requester.removeListener("ct_JsonString", this);
        requester.removeListener("ct_JsonString_Error", this);
        requester.removeListener("d_JsonString", this);
        requester.removeListener("d_JsonString_Error", this);
        requester.removeListener("sp_JsonString_Error", this);
        requester.removeListener("sp_JsonString", this);
        requester.removeListener("sup_JsonString", this);
        requester.removeListener("sup_JsonString_Error", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_love_detail;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.show_love_detail_containers;
    }

    @Override
    protected void initViews(View containerView, Bundle savedInstanceState) {
        initPage(containerView, savedInstanceState);
    }

    private void initPage(View containerView, Bundle savedInstanceState) {
        // Defaults to 0 when the extra is missing.
        timelineId = getIntent().getLongExtra("timelineId", 0);
        // The view must exist before any listener is added, since every onEvent branch reads
        // detailView.
        detailView = new ShowLoveDetailView(this, containerView, timelineId);
        requester = ShowLoveDetailLoader.getInstance(this);
        // Success and _Error types are paired for five request kinds; onEvent treats them as
        // detail load, comment, delete, like and unlike.
        requester.addListener("Get_JsonString", this);
        requester.addListener("Get_JsonString_Error", this);
        requester.addListener("ct_JsonString", this);
        requester.addListener("ct_JsonString_Error", this);
        requester.addListener("d_JsonString", this);
        requester.addListener("d_JsonString_Error", this);
        requester.addListener("sp_JsonString_Error", this);
        requester.addListener("sp_JsonString", this);
        requester.addListener("sup_JsonString", this);
        requester.addListener("sup_JsonString_Error", this);
        // The first load is started only after subscribing, so its reply has a listener.
        loadDetail();
    }

    /**
     * Online, shows a loading label and requests the detail for the current user and post;
     * offline, it requests nothing and only sets retryListener on the right button, so the screen
     * waits for a tap.
     */
    final void loadDetail() {
        if (NetUtils.isNetworkAvailable(this)) {
            setLeftText("正在加载中...");
            requester.loadGetData(AppUtils.longToString(UserPrefs.getUserId(this)), timelineId);
        } else {
            setRightClickListener(retryListener);
        }
    }

    @Override
    public void onEvent(Event evt) {
        // Dispatches on the exact type string; any other type is ignored.
        String eventType = evt.getType();
        if (eventType.equals("Get_JsonString")) {
            // The refreshing flag is set only by the view's pull-to-refresh; a pull load just
            // clears it here, while a first load or retry calls hideRightButton instead.
            if (detailView.isRefreshing()) {
                detailView.setRefreshing(false);
            } else {
                hideRightButton();
            }
            // The data must be a ShowLoveDetailEntity or the cast throws ClassCastException.
            ShowLoveDetailEntity detailEntity = (ShowLoveDetailEntity) evt.getData();
            // An unauthorized reply toasts the server message and logs out rather than drawing the
            // detail.
            if (AppConstants.UNAUTHORIZED_CODE.equals(detailEntity.getCode())) {
                ToastUtils.showToast(detailEntity.getMsg(), ShowLoveDetailActivity.this);
                AppUtils.logout(ShowLoveDetailActivity.this);
            } else {
                detailView.showLoveDetail(detailEntity);
            }
        } else if (eventType.equals("Get_JsonString_Error")) {
            // A failed pull refresh clears the flag and stops the spinner; a failed first load
            // sets reloadListener as the title action so a tap retries.
            if (detailView.isRefreshing()) {
                detailView.setRefreshing(false);
                detailView.stopRefreshing();
            } else {
                setTitleWithAction(null, reloadListener);
            }
        } else if (eventType.equals("ct_JsonString")) {
            InfoEntity info = (InfoEntity) evt.getData();
            // Only OK_CODE counts as success; onCommentAdded dismisses the loading dialog itself
            // and appends the comment locally.
            if (AppConstants.OK_CODE.equals(info.getCode())) {
                detailView.onCommentAdded(info);
                ToastUtils.showToast("评论成功", ShowLoveDetailActivity.this);
            } else {
                detailView.dismissLoadingOnError();
                if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                    ToastUtils.showToast(info.getMsg(), ShowLoveDetailActivity.this);
                    AppUtils.logout(ShowLoveDetailActivity.this);
                } else {
                    ToastUtils.showToast("评论失败", ShowLoveDetailActivity.this);
                }
            }
        } else if (eventType.equals("ct_JsonString_Error")) {
            // Transport failure of a comment request; dismissLoading and dismissLoadingOnError
            // both only close the loading dialog.
            detailView.dismissLoading();
            ToastUtils.showToast("评论失败", ShowLoveDetailActivity.this);
        } else if (eventType.equals("d_JsonString")) {
            InfoEntity info = (InfoEntity) evt.getData();
            // On OK the view removes the comment it stored at long-press and lowers the count; any
            // other code, and the error event below, only close the dialog through onDeleteFailed.
            if (AppConstants.OK_CODE.equals(info.getCode())) {
                detailView.onCommentDeleted();
                ToastUtils.showToast("删除成功", ShowLoveDetailActivity.this);
            } else {
                detailView.onDeleteFailed();
                if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                    ToastUtils.showToast(info.getMsg(), ShowLoveDetailActivity.this);
                    AppUtils.logout(ShowLoveDetailActivity.this);
                } else {
                    ToastUtils.showToast("删除失败", ShowLoveDetailActivity.this);
                }
            }
        } else if (eventType.equals("d_JsonString_Error")) {
            detailView.onDeleteFailed();
            ToastUtils.showToast("删除失败", ShowLoveDetailActivity.this);
        } else if (eventType.equals("sp_JsonString_Error")) {
            detailView.dismissLoadingOnError();
            ToastUtils.showToast("点赞失败", ShowLoveDetailActivity.this);
        } else if (eventType.equals("sp_JsonString")) {
            // The dialog closes first whatever the code; the count and icon were already changed
            // by toggleLike before sending.
            detailView.dismissLoadingOnError();
            InfoEntity info = (InfoEntity) evt.getData();
            if (AppConstants.OK_CODE.equals(info.getCode())) {
                ToastUtils.showToast("点赞成功", ShowLoveDetailActivity.this);
            } else if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                ToastUtils.showToast(info.getMsg(), ShowLoveDetailActivity.this);
                AppUtils.logout(ShowLoveDetailActivity.this);
            } else {
                ToastUtils.showToast("点赞失败", ShowLoveDetailActivity.this);
            }
        } else if (eventType.equals("sup_JsonString")) {
            // Same handling as the like reply, with cancel messages.
            detailView.dismissLoadingOnError();
            InfoEntity info = (InfoEntity) evt.getData();
            if (AppConstants.OK_CODE.equals(info.getCode())) {
                ToastUtils.showToast("取消成功", ShowLoveDetailActivity.this);
            } else if (AppConstants.UNAUTHORIZED_CODE.equals(info.getCode())) {
                ToastUtils.showToast(info.getMsg(), ShowLoveDetailActivity.this);
                AppUtils.logout(ShowLoveDetailActivity.this);
            } else {
                ToastUtils.showToast("取消失败", ShowLoveDetailActivity.this);
            }
        } else if (eventType.equals("sup_JsonString_Error")) {
            detailView.dismissLoadingOnError();
            ToastUtils.showToast("取消失败", ShowLoveDetailActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and reports the key as consumed; other keys get the
        // default handling.
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
