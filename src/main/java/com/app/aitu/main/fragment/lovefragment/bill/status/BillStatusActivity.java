/*
 * Shows a bill status screen whose content comes from the launching intent: initViews reads the
 * "bill_status" int and "bill_msg" string extras and hands them, with the root view, to
 * BillStatusHelper, which owns every widget. onDestroy lets the helper tear down its web view.
 */
package com.app.aitu.main.fragment.lovefragment.bill.status;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

/**
 * 状态页
 */
public class BillStatusActivity extends BaseActivity {

    private int billStatus;
    private String billMsg;
    private BillStatusHelper statusHelper;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        statusHelper.releaseViews();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_status;
    }

    @Override
    protected int getLoadingTargetId() {
        return 0;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        initStatusHelper(rootView, savedInstanceState);
    }

    /**
     * A missing status extra becomes -1, which the helper treats like any value other than 1 and
     * hides the submit button.
     */
    private void initStatusHelper(View rootView, Bundle savedInstanceState) {
        billStatus = getIntent().getIntExtra("bill_status",-1);
        billMsg = getIntent().getStringExtra("bill_msg");
        statusHelper = new BillStatusHelper(this, rootView, billStatus, billMsg);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the base handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
