/*
 * Builds and fills the bill success page for BillStatusSuccessActivity. The constructor binds the
 * title bar and the text, avatar and name views from the root view, keeping the share control
 * hidden. bindBillInfo later fills these views from the fetched BillInfoEntity and stored user
 * preferences, then reveals share. Clicks on the call button and both title bar sides come back to
 * onClick, which places a call, finishes the activity or opens the share dialog built from the
 * bill's share data.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status.success;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.BillInfoEntity;
import com.bumptech.glide.Glide;

/**
 * 保单生成成功页的帮助类
 */
public class BillSuccessHelper extends EventDispatcher implements View.OnClickListener {
    public FragmentActivity activity;
    private View rootView;

    private TitleBar titleBar;
    //恋爱保单标题
    private TextView titleText;
    //投保天数
    private TextView contentText;
    //拔打电话
    private Button callPhoneButton;
    //男方头像
    private ImageView manAvatar;
    //女方头像
    private ImageView womanAvatar;
    //男方名字
    private TextView manName;
    //女方名字
    private TextView womanName;
    //分享弹出框
    private ShareDialog shareDialog;
    private RelativeLayout infoLayout;

    //当前账单
    private BillInfoEntity billInfo;

    /**
     * The context is cast to FragmentActivity, so it must be one.
     */
    public BillSuccessHelper(Context context, View rootView) {
        this.activity = (FragmentActivity) context;
        this.rootView = rootView;
        initViews();
    }

    // 初始化titlebar
    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("恋爱保单").
                setLeftIcon(R.drawable.titlebar_noscroll_left_btn).setRightText("分享").setTitleColor(-1).setLeftClickListener(this).setRightClickListener(this).build();
        // The right layout holds the share text; hiding it until bindBillInfo runs keeps
        // showShareDialog from reading billInfo before it is set.
        infoLayout = (RelativeLayout)titleBar.getRightLayout(rootView);
        infoLayout.setVisibility(View.GONE);
    }

    private void initViews() {
        initTitleBar();
        titleText = (TextView) rootView.findViewById(R.id.bill_success_title);
        contentText = (TextView) rootView.findViewById(R.id.bill_success_content);
        callPhoneButton = (Button) rootView.findViewById(R.id.bill_success_call_phone);
        manAvatar = (ImageView) rootView.findViewById(R.id.bill_success_man);
        womanAvatar = (ImageView) rootView.findViewById(R.id.bill_success_woman);
        manName = (TextView) rootView.findViewById(R.id.bill_success_man_name);
        womanName = (TextView) rootView.findViewById(R.id.bill_success_woman_name);


        callPhoneButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.bill_success_call_phone://电话拔打
                // ACTION_CALL places the call directly instead of opening the dialer, which
                // Android allows only with the CALL_PHONE permission.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                activity.startActivity(intent);
                break;
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.titlebar_tv_right:
                showShareDialog();
                break;
        }
    }

    private void showShareDialog() {
        // The dialog is created once, with the share data of the bill bound at that moment, and is
        // reused on later taps.
        if(shareDialog==null){
            shareDialog = new ShareDialog(activity,billInfo.getShare(), 0);
            shareDialog.show();
        }else{
            shareDialog.show();
        }
    }

    public void bindBillInfo(BillInfoEntity billInfoEntity){

        this.billInfo = billInfoEntity;
        infoLayout.setVisibility(View.VISIBLE);

        // Both avatars come from saved user preferences rather than from the bill; they are
        // cropped to circles and show a default placeholder until loaded.
        Glide.with(activity).load(UserPrefs.getAvatar(activity)).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).into(manAvatar);
        Glide.with(activity).load(UserPrefs.getLoveAvatar(activity)).transform(new CircleCropTransform(activity)).placeholder(R.drawable.default_avatar).into(womanAvatar);
        // Saved nicknames are URL-decoded before display, so percent-escapes in them show as their
        // characters.
        manName.setText(ApiUrlBuilder.urlDecode(UserPrefs.getNickName(activity)));
        womanName.setText(ApiUrlBuilder.urlDecode(UserPrefs.getLoveNickName(activity)));
        titleText.setText("我们在"+billInfoEntity.getInsurance().getStartTime()+"购买了恋爱保单");

        // For example, a 30-day span gives "30天"; setHighlightText then colours "30" and leaves
        // the final character plain.
        String content = AppUtils.longToString(RelativeTimeUtils.daysBetween(billInfoEntity.getInsurance().getStartTime(),billInfoEntity.getInsurance().getEndTime()))+"天";
        setHighlightText(contentText,content);
    }

    // 除最后一个字符外均高亮显示
    public void setHighlightText(TextView textView,String text){
        SpannableString proString = new SpannableString(text);
        proString.setSpan(new ForegroundColorSpan(Color.parseColor("#85E8FB")), 0, text.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(proString);
    }
}
