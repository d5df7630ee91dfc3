/*
 * Wires up the call screen's views. The constructor builds the title bar and the call button, and
 * one onClick handles both: the left title image finishes the host activity, and the button starts
 * an ACTION_CALL intent. The context passed in must be a FragmentActivity, or the constructor's
 * cast throws ClassCastException.
 */
package com.app.aitu.main.callphone;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;

public class CallPhoneHelper extends EventDispatcher implements View.OnClickListener {
	private FragmentActivity activity;
	private View rootView;
	public Context context;
	private TitleBar titleBar;
	private TextView callButton; 
	/**
	 * Only sets the button label. The number dialed is the separate literal in onClick, so
	 * changing this value does not change the call.
	 */
	private String text = "5550100";
	
	public CallPhoneHelper(Context context, View rootView) {
		this.activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		initViews();
	}
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitleText("客服电话")
		.setLeftImage(R.drawable.titlebar_noscroll_left_btn)
		.setOnLeftClickListener(this)
		.build();
	}	
	private void initViews() {
		initTitleBar();
		callButton = (TextView) rootView.findViewById(R.id.call_phone);
		callButton.setText(text);
		callButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		case R.id.call_phone:
			//意图：想干什么事 
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:5550100"));			
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}

}
