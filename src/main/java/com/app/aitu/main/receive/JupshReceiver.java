/*
 * Receives broadcasts from the JPush SDK and branches on the intent action: a registration id goes
 * to the application singleton, a custom message goes to handleMessageReceived, an opened
 * notification goes to handleNotificationOpened, and every other action is only logged. Each
 * broadcast is first logged with all its extras through bundleToString. Opening a notification
 * parses its extra JSON into a ReceiveEntity. When ActivityStack's getAppBackground() returns
 * true, the screen picked by the entity's type is started directly. Otherwise SplashActivity is
 * started with the whole entity attached.
 */
package com.app.aitu.main.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.config.ActivityStack;
import com.telnelio.config.LtwApplication;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.CallbackHub;
import com.telnelio.pro.utils.DataUtils;
import com.app.aitu.main.addmemorial.AddMemorialActivity;
import com.app.aitu.main.dao.MemorialEntity;
import com.app.aitu.main.dao.ReceiveEntity;
import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovemessage.ShowLoveMessageActivity;
import com.app.aitu.main.secretdetail.SecretDetailActivity;
import com.app.aitu.main.splash.SplashActivity;
import com.app.aitu.main.system.SystemActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class JupshReceiver extends BroadcastReceiver {

	/**
	 * Log tag for the messages written by onReceive; the helper methods log under their own tags.
	 */
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The extras bundle is shared by every branch below, except the connection-change branch,
		// which reads its flag from the intent itself.
		Bundle bundle = intent.getExtras();
		AppLog.error(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			AppLog.error(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			// A new registration id from the SDK is handed to the application singleton so that
			// other code can reach it.
			LtwApplication.getInstance().saveRegistrationId(regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			AppLog.error(TAG, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// Custom messages carry their payload in EXTRA_EXTRA, which handleMessageReceived
			// tries to parse as JSON.
			handleMessageReceived(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			AppLog.error(TAG, "[MyReceiver] 接收到推送下来的通知");
			// When a notification arrives, its id, its extras and the background flag are only
			// logged; no screen opens until the user taps it, which arrives through the opened
			// branch below.
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
		    
			AppLog.error(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId
					+ bundle.getString(JPushInterface.EXTRA_EXTRA)+"::"+ActivityStack.getInstance().getAppBackground());

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			AppLog.error(TAG, "[MyReceiver] 用户之间交互的通知:----------------------------");
			// Only the EXTRA_EXTRA JSON string, not the whole bundle, decides which screen is
			// opened.
			handleNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			AppLog.error(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// False is the default when the connection extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			AppLog.error(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			AppLog.error(TAG, "[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

	/**
	 * 打开推送的页面
	 * @param context
	 * @param json
	 */
	private void handleNotificationOpened(Context context, String json) {
		// The entity is parsed before the branch because both paths use it: one routes on its type
		// and id, the other forwards it whole to SplashActivity.
		ReceiveEntity receiveEntity = ReceiveEntity.parseReceiveEntity(json);
		if(ActivityStack.getInstance().getAppBackground()){
			 Intent intent = new Intent();  
			 // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP
			 // clears the activities above an existing instance of the target screen so that
			 // instance is reused.
			 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			// "8" only toggles CallbackHub, and any unknown type does nothing.
			if("1".equals(receiveEntity.getType())){
				intent.setClass(context, ShowLoveDetailActivity.class);
				// The string id becomes a long under "timelineId"; type 3 uses the same key and
				// conversion for SecretDetailActivity.
				intent.putExtra("timelineId", AppUtils.stringToLong(receiveEntity.getId()));
				context.startActivity(intent);
			}else if("2".equals(receiveEntity.getType())){
				intent.setClass(context, ShowLoveMessageActivity.class);
				// Type 2 opens the message list with no extras.
				context.startActivity(intent);
			}else if("3".equals(receiveEntity.getType())){
				intent.setClass(context, SecretDetailActivity.class);
				intent.putExtra("timelineId", AppUtils.stringToLong(receiveEntity.getId()));
				context.startActivity(intent);
			}else if("4".equals(receiveEntity.getType())){
				Bundle bundle = new Bundle();
				MemorialEntity memorialEntity =new MemorialEntity();
				// Only the anniversary id is set on a fresh MemorialEntity, which is passed under
				// "memorial", with extra "1"=1 so the screen edits it.
				memorialEntity.setmAnniversaryId(receiveEntity.getId());
				bundle.putSerializable("memorial", memorialEntity);
				intent.putExtra("1", 1);
				intent.putExtras(bundle);
				intent.setClass(context, AddMemorialActivity.class);
				context.startActivity(intent);
			}else if("5".equals(receiveEntity.getType())){
				intent.setClass(context, SystemActivity.class);
				context.startActivity(intent);
			}else if("6".equals(receiveEntity.getType())){
				// 账单
				intent.setClass(context, BillActivity.class);
				context.startActivity(intent);
			}else if("7".equals(receiveEntity.getType())){
				//URL
				intent.putExtra("标题", "网页浏览");
		        // The page address comes from the entity's uri, under the same title and address
		        // keys that RegisterPanel uses when it opens IntroduceActivity for its protocol
		        // link.
		        intent.putExtra("http://api.aitu521.com/home/index/regagreement", receiveEntity.getUri());
				intent.setClass(context, IntroduceActivity.class);
				context.startActivity(intent);
			}else if("8".equals(receiveEntity.getType())){
				CallbackHub.getInstance().notifyToggle(true);

			}
			
		}else{
			// This path starts the app at SplashActivity instead of routing, so no type check is
			// done here.
			Intent intent = new Intent();     
			intent.setClass(context, SplashActivity.class); 
        	// Only NEW_TASK is added here, which starting from a non-activity context requires.
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Bundle bundle = new Bundle();
			AppLog.error("打印广播的数据",receiveEntity.toString());
			// The entity travels as a Serializable under the key "ReceiveEntity".
			bundle.putSerializable("ReceiveEntity",receiveEntity);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}

	}

	// 打印所有的 intent extra 数据

	private static String bundleToString(Bundle bundle) {
		// Each key is read with the getter for its known type: the notification id as an int, the
		// connection flag as a boolean, and everything else as a string. Other non-string extras
		// print as null, because Bundle.getString returns null for a value of another type. For
		// example, a notification id of 5 appends "\nkey:<id key>, value:5".
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void handleMessageReceived(Context context, Bundle bundle) {
		// The payload comes from EXTRA_EXTRA, not from the EXTRA_MESSAGE that onReceive logs.
		String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
		AppLog.error("打印推送结果", json);
		// A missing or empty payload is skipped. A payload that does not parse as a JSON object
		// throws JSONException, which is caught and dropped, so bad input produces no error.
		if (!DataUtils.isNullOrEmpty(json)) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				if (jsonObj != null) {
					int state = jsonObj.length();
				}
			} catch (JSONException e) {
			}
		}
	}

}
