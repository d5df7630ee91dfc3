// Stand-in for the payment SDK's entry activity (billing stand-in): answers every charge unpaid.
package com.app.aitu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("pay_result", "fail");
		result.putExtra("error_msg", "支付未完成");
		result.putExtra("extra_msg", "暂不支持在线支付");
		setResult(RESULT_OK, result);
		finish();
	}
}
