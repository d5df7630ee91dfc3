/*
 * Drives the settings screen: it binds the rows of the layout, reacts to their clicks, toggles
 * push delivery and runs the update check. A single dialog field is shared by the clear-cache
 * confirmation and the update prompt, and its button callbacks dismiss whichever dialog was shown
 * last. The update check reports back through onUpdateReturned, while onDataLoaded is called by
 * the hosting activity when the init-data loader finishes. The cache size label is refreshed at
 * startup and again after clearing.
 */
package com.app.aitu.main.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.event.EventDispatcher;
import com.telnelio.http.VolleyManager;
import com.telnelio.net.CacheUtils;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UpdateDialogHelper;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.about.AboutActivity;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.AppInfoEntity;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingPresenter extends EventDispatcher implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnBtnLeftClickL, OnBtnRightClickL, UmengUpdateListener {

    private TitleBar titleBar;
    private ImageView titleLeftIcon;
    // titleBar图像
    private CheckBox pushCheckBox;// 自定义的checkbox
    private LinearLayout clearCacheLayout;// 清除缓存
    private LinearLayout ideaLayout;// 意见返回
    private LinearLayout updateLayout;// 检查更新
    private LinearLayout aboutLayout;// 关于
    private LinearLayout userInfoLayout;
    private LinearLayout serviceLayout;
    private TextView cacheSizeText;
    private boolean pushEnabled;


    /**
     * Package-visible so CancelUpdateListener can dismiss it; reassigned each time a confirm or
     * update dialog is shown.
     */
    Dialog dialog;
    private FragmentActivity activity;// activity
    public Context context;
    private View rootView;
    private Context appContext;
    private RemindDialog progressDialog;

    /**
     * The context must be a FragmentActivity, since it is cast for finishing and starting
     * activities; views are bound immediately, so rootView must already hold the settings layout.
     */
    public SettingPresenter(Context context, View rootView) {
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.appContext = this.context.getApplicationContext();
        this.rootView = rootView;
        initViews();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle(R.string.setting)
                .setLeftIcon(R.drawable.titlebar_noscroll_left_btn)

                .setLeftClickListener(this)
                .setRightClickListener(this)
                .build();
        // The icon gets this presenter as click listener in initViews, and onClick finishes the
        // activity for the titlebar_iv_left id.
        this.titleLeftIcon = (ImageView) titleBar.getLeftIcon(rootView);
    }


    private void initViews() {
        initTitleBar();
        pushCheckBox = (CheckBox) rootView.findViewById(R.id.setting_checkbox);
        // Push counts as enabled when no value is stored yet; the checkbox listener is attached
        // after setChecked, so restoring the state does not call stopPush or resumePush.
        pushEnabled = (Boolean) UserPrefs.getValue(context,
                "Boolean", "is_jpush", true);
        pushCheckBox.setChecked(pushEnabled);
        pushCheckBox.setOnCheckedChangeListener(this);
        titleLeftIcon.setOnClickListener(this);

        progressDialog = new RemindDialog(context, this, 1);

        clearCacheLayout = (LinearLayout) rootView.findViewById(R.id.setting_clearCache);
        clearCacheLayout.setOnClickListener(this);

        ideaLayout = (LinearLayout) rootView.findViewById(R.id.setting_idea);
        ideaLayout.setOnClickListener(this);

        updateLayout = (LinearLayout) rootView.findViewById(R.id.setting_updata);
        updateLayout.setOnClickListener(this);

        cacheSizeText = (TextView) rootView.findViewById(R.id.file_size);

        aboutLayout = (LinearLayout) rootView.findViewById(R.id.setting_about);
        aboutLayout.setOnClickListener(this);

        userInfoLayout = (LinearLayout) rootView.findViewById(R.id.setting_userinfo);
        userInfoLayout.setOnClickListener(this);

        serviceLayout = (LinearLayout) rootView.findViewById(R.id.setting_service);
        serviceLayout.setOnClickListener(this);

        refreshCacheSize();
    }

    private void refreshCacheSize() {
        // Shows the size of the Volley cache directory with an MB suffix, as returned by
        // CacheUtils.
        cacheSizeText.setText(CacheUtils.getCacheSize(VolleyManager.getCacheDir(context)) + "MB");
    }

    // UI点击监听器
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_updata:// 检查更新
                checkUpdate();
                break;
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.setting_clearCache:// 清除缓存
                // This presenter is both button listener: the left button clears the cache, the
                // right one only dismisses.
                dialog = DialogFactory.showConfirmDeleteDialog(context, this, this);
                break;
            case R.id.setting_idea:// 意见反馈
                // Opens the app market only when one is available; otherwise a failure toast is
                // shown.
                if (!AppUtils.noMarketAvailable(context)) {
                    Intent intent = AppUtils.createMarketIntent(context);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast("跳转失败", context);
                }
                break;
            case R.id.setting_userinfo:// 用户协议
                Intent mIntent = new Intent();
                mIntent.putExtra("标题", "用户协议");
                mIntent.putExtra("http://api.aitu521.com/home/index/regagreement", "http://api.service.example/home/index/regagreement");
                mIntent.setClass(activity, IntroduceActivity.class);
                activity.startActivity(mIntent);
                break;
            case R.id.setting_about:// 关于
                Intent intent = new Intent();
                intent.setClass(context, AboutActivity.class);
                context.startActivity(intent);
                break;

            case R.id.setting_service:// 客户服务
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(it);
                break;
            default:
                break;
        }
    }

    private void checkUpdate() {
        // Automatic popup is turned off so onUpdateReturned decides what to show; the listener is
        // set on the agent before update starts the check.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(this);
        UmengUpdateAgent.update(context);
    }

    @Override
    public void onBtnRightClick() {
        dialog.dismiss();
    }

    @Override
    public void onBtnLeftClick() {
        // Clears the cache, refreshes the label so it shows the new size, then closes the
        // confirmation.
        CacheUtils.clear(context);
        refreshCacheSize();
        dialog.dismiss();
    }

    /**
     * Dismisses the progress dialog first, then shows the update dialog for the entity on success
     * or a failure toast otherwise; info may be null when success is false.
     */
    public void onDataLoaded(AppInfoEntity info, boolean success) {
        progressDialog.dismiss();
        if (success) {
            UpdateDialogHelper.showUpdateDialog(info, context);
        } else {
            ToastUtils.showToast("检查更新失败", context);
        }
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        // Status 0 shows a cancel/download prompt with the update log, status 1 a toast saying the
        // app is current; any other status shows nothing.
        switch (updateStatus) {
            case 0: // has update
                dialog = DialogFactory.showCancelUpdateDialog(context, new CancelUpdateListener(this),
                        new UpdateDownloadListener(this, updateResponse), updateResponse.updateLog);

                break;
            case 1: // has no update
                ToastUtils.showToast("已是最新版本", context);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the application context for the push service and saves the choice under the same
        // key read in initViews.
        if (isChecked) {
            JPushInterface.resumePush(appContext);
        } else {
            JPushInterface.stopPush(appContext);
        }
        UserPrefs.saveValue(context, "Boolean", "is_jpush", isChecked);
    }
}
