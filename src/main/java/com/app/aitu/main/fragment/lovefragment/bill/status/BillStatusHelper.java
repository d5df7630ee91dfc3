/*
 * Builds the status page for BillStatusActivity. The constructor stores the status and message and
 * immediately binds the title bar, submit button, status text and an embedded web view from the
 * given root view. The same object listens for clicks on the submit button and both title bar
 * sides, and either finishes the activity or opens the dialer. releaseViews must run when the
 * activity is destroyed, to detach and destroy the web view.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.customeview.CustomWebView;
import com.app.aitu.main.customeview.TitleBar;

/**
 * 创建订单状态页的帮助类
 */
public class BillStatusHelper extends EventDispatcher implements View.OnClickListener {
    public FragmentActivity activity;
    private View rootView;
    private int status;
    private String message;

    private CustomWebView webView;
    //标题栏
    private TitleBar titleBar;
    //提交按钮
    private Button submitButton;
    //状态提示
    private TextView statusText;
    //包括各种容器的布局
    private LinearLayout containers;
    private LinearLayout statusContainer;

    /**
     * The context must be a FragmentActivity, since it is cast to one and later used to finish and
     * start activities.
     */
    public BillStatusHelper(Context context, View rootView, int status, String message) {
        this.activity = (FragmentActivity) context;
        this.rootView = rootView;
        this.status = status;
        this.message = message;
        initViews();
    }

    // 初始化titlebar
    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        // As a colour int, -1 is 0xFFFFFFFF, opaque white.
        titleBar.setTitle("恋爱保单").setTitleColor(-1).setLeftIcon(R.drawable.titlebar_noscroll_left_btn).
                setRightText("联系客服").setLeftClickListener(this).setRightClickListener(this).build();

    }
    private void initViews() {
        initTitleBar();
        submitButton = (Button) rootView.findViewById(R.id.bill_status_submit);
        submitButton.setOnClickListener(this);
        statusText = (TextView) rootView.findViewById(R.id.bill_status_status);
        // Only status 1 shows the submit button; -1 (no extra) and every other value hide it. The
        // message is shown as given, and a null message leaves the text empty.
        if (-1 != status) {
            if (1 == status) {
                submitButton.setVisibility(View.VISIBLE);

            } else {
                submitButton.setVisibility(View.GONE);
            }
        } else {
            submitButton.setVisibility(View.GONE);
        }
        statusText.setText(message);
        statusContainer = (LinearLayout)rootView.findViewById(R.id.status_con);
        containers = (LinearLayout) rootView.findViewById(R.id.bill_status_containers);
        webView = (CustomWebView) rootView.findViewById(R.id.bill_status_webview);
        webView.loadUrl("http://api.insurance-service.example/home/insurance/index");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.titlebar_tv_right:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * The web view is removed from its container before destroy(), so the hierarchy no longer
     * holds a destroyed view; setBackgroundResource(0) drops the container's background drawable.
     */
    public void releaseViews() {
        if(null!=statusContainer){
            statusContainer.setBackgroundResource(0);
        }
        if(null!=statusContainer){
            statusContainer.setBackgroundResource(0);
        }
        if(null!=containers&&null!=webView){
            containers.removeView(webView);
            webView.destroy();

        }

    }
}
