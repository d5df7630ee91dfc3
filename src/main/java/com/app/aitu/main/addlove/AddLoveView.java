/*
 * Drives the add-partner form: a title bar with back and info buttons, a phone input and an add
 * button. The add button reads the input and, after checking the length and connectivity, asks the
 * shared AddLoveDataLoader to bind the number. The result comes back to the activity as an event,
 * not here. The info button opens a share dialog built from the relation data the activity
 * supplies through setRelationData.
 */
package com.app.aitu.main.addlove;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ShareUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.BillShareEntity;

public class AddLoveView extends EventDispatcher implements OnClickListener {

    private TitleBar titleBar;
    private View rootView;
    private FragmentActivity activity;
    public Context context;

    /**
     * Null until setRelationData is called; showInfoDialog passes whatever is held here into a new
     * dialog.
     */
    private BillShareEntity relationData;

    private EditText phoneInput;
    private Button addButton;

    /**
     * Input text read at the moment the add button was clicked; submitPhone validates this field,
     * not the live input.
     */
    private String phone;

    // 分享弹出框
    private ShareDialog infoDialog;

    public AddLoveView(Context cxt, View root) {
        // The cast requires a FragmentActivity as the context.
        this.activity = (FragmentActivity) cxt;
        this.context = cxt;
        this.rootView = root;
        setupViews();
        setupStatusBar();
    }

    private void setupStatusBar() {
        // Initialises the sharing utilities for this activity once, when the view is constructed.
        ShareUtils.initShareSdk(activity);
    }

    private void setupTitleBar() {
        //标题栏信息
        titleBar = new TitleBar(rootView);

        titleBar.setTitle("添加另一半")
                .setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
                .setRightIcon(R.drawable.titlebar_noscroll_back_right_btn)
                .setRightClickListener(this)
                .setLeftClickListener(this)
                .showBackButton();
    }
    private void setupViews() {
        setupTitleBar();
        phoneInput = (EditText) rootView.findViewById(R.id.add_love_phone);
        addButton = (Button) rootView.findViewById(R.id.add_love_add);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_love_add:
                phone = phoneInput.getText().toString();
                submitPhone();
                break;
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.titlebar_iv_right:
                showInfoDialog();
                break;
        }
    }

    private void showInfoDialog() {
        // The dialog is built once and reused, so it keeps the relation object it was given at
        // creation; a later setRelationData drops it so the next show builds it again.
        if (infoDialog != null) {
            infoDialog.show();
        } else {
            infoDialog = new ShareDialog(context, relationData, 2);
            infoDialog.show();
        }
    }

    private void submitPhone(){
        // Null or empty input and any length other than 11 both show the same phone error, and
        // only the length is checked. For example, a 10-digit number is rejected here.
        if(!DataUtils.isNullOrEmpty(phone)){
            if(phone.length()==11){
                if(NetUtils.isNetworkAvailable(context)){
                    AddLoveDataLoader.getInstance(context).bindPhone(phone);
                }else{
                    ToastUtils.showToast("网络异常", context);
                }
            }else{
                ToastUtils.showToast("手机错误", context);
            }
        }else{
            ToastUtils.showToast("手机错误", context);
        }
    }



    /**
     * Called by the activity on each successful relation load, replacing any earlier data.
     */
    public void setRelationData(BillShareEntity billData) {
        relationData = billData;
        infoDialog = null;
    }

}
