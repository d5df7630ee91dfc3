/*
 * Main tabbed screen. initViews turns on Umeng encryption, stores a session value and creates the
 * caches. It then builds MainMediator, which sets up the tabs and starts the init request, and
 * subscribes to MainModel's two events. When launched with a ReceiveEntity extra, it also starts
 * the screen matching that entity's type. Success events pass the parsed AppInfoEntity to the
 * mediator to show tab badges. Back needs two presses within two seconds, and onDestroy undoes the
 * subscriptions, the background flag and the caches.
 */
package com.app.aitu.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.ActivityStack;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.config.LtwApplication;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.UserPrefs;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.addmemorial.AddMemorialActivity;
import com.app.aitu.main.dao.AppInfoEntity;
import com.app.aitu.main.dao.MemorialEntity;
import com.app.aitu.main.dao.ReceiveEntity;
import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovemessage.ShowLoveMessageActivity;
import com.app.aitu.main.secretdetail.SecretDetailActivity;
import com.app.aitu.main.system.SystemActivity;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity implements EventListener {

	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * always show the toast.
	 */
	private long lastBackPressTime = 0;
	private MainMediator mediator;
	private MainModel mainModel;
	public static boolean isActive = false;
	private ReceiveEntity receiveEntity;


	@Override
	protected void initData(Bundle savedInstanceState) {

	}


	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.tab_containers;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		AnalyticsConfig.enableEncrypt(true);
		MobclickAgent.updateOnlineConfig(this);
		initMainPage(rootView);

	}

	private void initMainPage(View rootView) {
		ActivityStack.setAppBackground(true);
			// The session value is "lv" followed by the stored user id.
			LtwApplication.getInstance().saveSessionValue("lv" + UserPrefs.getUserId(this));
			LtwApplication.getInstance().initCaches();
			mediator = new MainMediator(this,rootView);
			mainModel = MainModel.getInstance(this);
			// The mediator's constructor has already sent the init request, so the response
			// reaches this activity only if it is delivered after these listeners are added.
			mainModel.addListener(MainModel.GET_JSON_STRING_EVENT,this);
			mainModel.addListener(MainModel.GET_JSON_STRING_ERROR_EVENT,this);

			// Routes a push payload: each known type starts one screen on top of this one. Types
			// other than "1" to "7" build an intent but start nothing.
			if(getIntent().getSerializableExtra("ReceiveEntity")!=null){
				receiveEntity = (ReceiveEntity) getIntent().getSerializableExtra("ReceiveEntity");
				AppLog.error(
						"打印当前的getBundleExtra type",receiveEntity.getType());

				// 根据消息类型跳转到对应页面
				Intent intent = new Intent();
				// With CLEAR_TOP, if the target activity is already in the task, the activities
				// above it are cleared.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if("1".equals(receiveEntity.getType())){
					intent.setClass(this,ShowLoveDetailActivity.class);
					// Types "1" and "3" both pass the entity id, converted to a long, under
					// "timelineId".
					intent.putExtra("timelineId",AppUtils.stringToLong(receiveEntity.getId()));
					startActivity(intent);
				}else if("2".equals(receiveEntity.getType())){
					intent.setClass(this, ShowLoveMessageActivity.class);
					startActivity(intent);
				}else if("3".equals(receiveEntity.getType())) {
					intent.setClass(this, SecretDetailActivity.class);
					intent.putExtra("timelineId",AppUtils.stringToLong(receiveEntity.getId()));
					startActivity(intent);
				}else if("4".equals(receiveEntity.getType())){		// 纪念日
					// Type "4" sends a MemorialEntity carrying only the anniversary id, under the
					// key "memorial", with extra "1"=1 so the screen edits it.
					Bundle bundle = new Bundle();
					MemorialEntity mMemorialEntity = new MemorialEntity();
					mMemorialEntity.setmAnniversaryId(receiveEntity.getId());
					bundle.putSerializable("memorial", mMemorialEntity);
					intent.putExtra("1", 1);

					intent.putExtras(bundle);
					intent.setClass(this, AddMemorialActivity.class);
					startActivity(intent);
				}else if("5".equals(receiveEntity.getType())){
					intent.setClass(this, SystemActivity.class);
					startActivity(intent);
				}else if("6".equals(receiveEntity.getType())){	// 我的账单页
					intent.setClass(this,BillActivity.class);
					startActivity(intent);
				}else if("7".equals(receiveEntity.getType())){
					intent.putExtra("标题","网页浏览");
					// The uri is stored under a fixed string key, so IntroduceActivity must read
					// it with that same key. The title goes under its own key.
					intent.putExtra("http://api.aitu521.com/home/index/regagreement", receiveEntity.getUri());
					intent.setClass(this, IntroduceActivity.class);
					startActivity(intent);
				}
			}else{
				AppLog.error(
						"打印了我null","null ---------------------------------------------------------");
			}
	}



	@Override
	public void onEvent(Event event) {
		// Error events are subscribed too, but only the success type is handled here.
		if (event.getType().equals(MainModel.GET_JSON_STRING_EVENT)) {
			mediator.handleInitData((AppInfoEntity) event.getData());
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediator.cancelTabAnimation();
		// Removing the listeners matters because MainModel is a process-wide singleton and would
		// otherwise keep and keep calling this destroyed activity.
		mainModel.removeListener(MainModel.GET_JSON_STRING_EVENT, this);
		mainModel.removeListener(MainModel.GET_JSON_STRING_ERROR_EVENT, this);
		ActivityStack.setAppBackground(false);
		MobclickAgent.onKillProcess(this);
		LtwApplication.getInstance().releaseCaches();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			handleBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	public void handleBackPressed() {
		// Example: with last at 0, a press at 10000 ms gives 10000 > 2000, so the toast shows and
		// last becomes 10000. A press at 11500 gives 1500 and finishes; a press at 12500 instead
		// gives 2500 and shows the toast again.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtils.showToast("再点一次退出", this);
			lastBackPressTime = System.currentTimeMillis();
		} else {
			finish();
		}
	}





}
