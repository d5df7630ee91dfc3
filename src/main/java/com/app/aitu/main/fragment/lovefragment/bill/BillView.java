/*
 * Drives the bill screen. It wires the title bar, list header and buttons found in the given root
 * view, then fills them from the BillInfoEntity passed to bindBillInfo. Most clicks are gated on
 * isLoggedIn; the allowed ones share, start a check-in through BillDataManager, or open the buy or
 * publish screens. Results come back through bindBillInfo, onCardPunched and showSuccessPage,
 * which redraw the five rating bars, set billType and payMoney, and close the loading dialog.
 * releaseViews tears down the web view and dialogs.
 */
package com.app.aitu.main.fragment.lovefragment.bill;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.ShareUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.adapter.BillListAdapter;
import com.app.aitu.main.addlove.AddLoveActivity;
import com.app.aitu.main.customeview.CustomWebView;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.BillCrowdfundEntity;
import com.app.aitu.main.dao.BillInfoEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.fragment.lovefragment.bill.buy.BillBuyActivity;
import com.app.aitu.main.fragment.lovefragment.bill.status.success.BillStatusSuccessActivity;
import com.app.aitu.main.publish.PublishActivity;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;

import java.util.ArrayList;
import java.util.List;

public class BillView extends EventDispatcher implements View.OnClickListener, AdapterView.OnItemClickListener, SwipyRefreshLayout.OnRefreshListener, OnBtnLeftClickL, OnBtnRightClickL{

	public Context context;
	private FragmentActivity activity;
	private View rootView;
	private ListView listView;
	private TextView titleText;
	private TextView titleContentText;
	private TextView wishNumText;
	private RatingBar ratingOne;
	private RatingBar ratingTwo;
	private RatingBar ratingThree;
	private RatingBar ratingFour;
	private RatingBar ratingFive;
	
	private CustomWebView webView;
	private Button playButton;
	private Button aiteButton;
	private View headView;
	private BillListAdapter billAdapter;
	private RemindDialog loadingDialog;
	private RelativeLayout rootLayout;
	private RelativeLayout wishContainer;
	private RelativeLayout shareContainer;
	private LinearLayout ratingContainer;
	private LinearLayout webContainer;
	
	private ShareDialog shareDialog;
	private TitleBar titleBar;
	private BillInfoEntity billInfo;
	/**
	 * Set to true by onRefresh and exposed through isRefreshing and setRefreshing. Nothing in this
	 * class clears it, so whoever handles the reload result must reset it.
	 */
	private boolean refreshing;
	/**
	 * Total wish amount text such as "4.0元". updateWishItems sets it, and showWishText needs it to
	 * be non-null.
	 */
	private String wishText;
	private List<RatingBar> ratingBars;
	/**
	 * Amount in yuan shown on the buy button and passed to BillBuyActivity. It is only computed
	 * and sent when billType is 0.
	 */
	private float payMoney;
	//0:付费购买
	//1:连续打卡30天后领取
	//2:折扣等于原价时领取
	private int billType;
	private List<BillCrowdfundEntity> wishItems = new ArrayList<BillCrowdfundEntity>();

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	private void initStatusBar(){
		ShareUtils.initShareSdk(activity);
	}
	/**
	 * Both title icons send their clicks to onClick, where the left icon finishes the activity and
	 * the right icon opens sharing.
	 */
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("恋爱保单")
				.setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.setTitleColor(Color.WHITE)
				.setRightIcon(R.drawable.titlebar_noscroll_back_right_btn)
				.setLeftClickListener(this)
				.setRightClickListener(this)
				.build();
	}

	/**
	 * The context must be a FragmentActivity because it is cast for finish and startActivity.
	 * Views are wired before the share SDK is initialised.
	 */
	public BillView(Context context, View rootView) {
		this.context = context;
		activity = (FragmentActivity) context;
		this.rootView = rootView;
		initViews();
		initStatusBar();
	}

	boolean  isReady = false;
	private Dialog addHalfDialog;
	/**
	 * The first call builds the dialog through DialogFactory, with this view as both button
	 * listeners. Later calls reuse the cached dialog and show it only if it is hidden.
	 */
	public void showAddHalfDialog(){
		if (addHalfDialog!=null) {
			if (!addHalfDialog.isShowing()) {
				addHalfDialog.show();
			}
		}else {
			addHalfDialog = DialogFactory.showTwoButtonDialog(context, this, this, "你还未添加另一半，添加之后才可以操作哦!", "取消","添加");
		}
	}
	private void initViews() {
		initTitleBar();
		rootLayout = (RelativeLayout)rootView.findViewById(R.id.root_con);
		loadingDialog = new RemindDialog(context,this,1);
		listView = (ListView) rootView.findViewById(R.id.bill_listview);
		listView.setOnItemClickListener(this);
		initHeadViews();
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		listView.addHeaderView(headView);
		// The adapter starts on the empty wishItems list and shows rows only after bindBillInfo
		// supplies crowdfunds through setItems.
		billAdapter = new BillListAdapter(context, wishItems);
		listView.setAdapter(billAdapter);
		titleText = (TextView) rootView.findViewById(R.id.bill_title);
		titleText.setOnClickListener(this);
		aiteButton = (Button) rootView.findViewById(R.id.bill_aite);
		aiteButton.setOnClickListener(this);
	}

	private void initHeadViews() {
		headView = View.inflate(context, R.layout.bill_list_head, null);
		ratingBars = new ArrayList<RatingBar>();
		titleContentText = (TextView) headView.findViewById(R.id.bitt_title_content);
		ratingOne = (RatingBar) headView.findViewById(R.id.bitt_head_rad_one);
		ratingTwo = (RatingBar) headView.findViewById(R.id.bitt_head_rad_two);
		ratingThree = (RatingBar) headView.findViewById(R.id.bitt_head_rad_three);
		ratingFour = (RatingBar) headView.findViewById(R.id.bitt_head_rad_four);
		ratingFive = (RatingBar) headView.findViewById(R.id.bitt_head_rad_five);
		ratingBars.add(ratingOne);
		ratingBars.add(ratingTwo);
		ratingBars.add(ratingThree);
		ratingBars.add(ratingFour);
		ratingBars.add(ratingFive);
		playButton = (Button) headView.findViewById(R.id.bill_head_play);
		wishNumText = (TextView) headView.findViewById(R.id.bill_head_wish_num);
		playButton.setOnClickListener(this);
		wishContainer = (RelativeLayout)headView.findViewById(R.id.bill_head_wish_containers);
		shareContainer = (RelativeLayout)headView.findViewById(R.id.bill_head_share_containers);
		shareContainer.setOnClickListener(this);
		ratingContainer = (LinearLayout)headView.findViewById(R.id.rating_con);
		webContainer = (LinearLayout) headView.findViewById(R.id.bill_webview_containers);
		webView = (CustomWebView) headView.findViewById(R.id.bill_webview);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	
	public void showWishText(TextView wishNumText){
		SpannableString wishNumString = new SpannableString("已收到祝福" + wishText);
		// The prefix is five characters long, so the span from 5 to wishText.length() + 5 colours
		// exactly the appended amount. wishText must already be set, which bindBillInfo ensures by
		// calling updateWishItems first.
		wishNumString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFCA3E")), 5, wishText.length() + 5,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		wishNumText.setText(wishNumString);
	}

	@Override
	public void onClick(View v) {
		// Every action except the left title icon is gated on isLoggedIn, which is true unless the
		// stored love user id is -1. When the check fails, the add-half dialog is shown instead.
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		case R.id.titlebar_iv_right:
			if (isLoggedIn()) {
					showShareDialog();
			}else{
				showAddHalfDialog();
			}

			break;
		case R.id.bill_head_share_containers:
			if (isLoggedIn()) {
				showShareDialog();
			}else{
				showAddHalfDialog();
			}
			break;
		case R.id.bill_head_play:
			if (isLoggedIn()) {
				// The loading dialog stays up until onCardPunched or showSuccessPage calls
				// hideLoading.
				loadingDialog.show();
				BillDataManager.getInstance(context).loadPlayCard();
			}else {
				showAddHalfDialog();
			}
			break;
		case R.id.bill_title:
			if (isLoggedIn()) {
				goToBuy();
			}else{
				showAddHalfDialog();
			}
			
			break;
		case R.id.bill_aite:
			if (isLoggedIn()) {
				// Opens PublishActivity with is_result set and a preset hint text for the post.
				Intent intent = new Intent();
				intent.putExtra("is_result", true);
				intent.putExtra("hint_content", "我们去购买一份恋爱保单吧！连续打卡30天或者集满祝福就可以免费领取哦！");
				intent.setClass(context, PublishActivity.class);
				context.startActivity(intent);
			}else {
				showAddHalfDialog();
			}
			
			break;
		default:
			break;
		}
	}
	private void showShareDialog() {
		// Before the first bindBillInfo there is no share data, so the click does nothing.
		if (billInfo == null) {
			return;
		}
		if (shareDialog == null) {
			// The dialog is built once from the share data of the bill bound at that moment and
			// reused for every later share.
			shareDialog = new ShareDialog(context,
					billInfo.getShare(),1);
			shareDialog.show();
		} else {
			shareDialog.show();
		}
	}

	private void goToBuy() {
		Intent intent = new Intent();
		// pay_money is sent only for a paid purchase. Types 1 and 2 pass just the type and the
		// insurance id, which needs billInfo to be bound.
		if (billType == 0) {
			intent.putExtra("pay_money", payMoney);
		}
		intent.putExtra("bill", billType);
		intent.putExtra("insuranceId",billInfo.getInsurance().getInsuranceId());
		intent.setClass(activity, BillBuyActivity.class);
		activity.startActivity(intent);
	}
	public boolean isLoggedIn() {
		return -1 != UserPrefs.getLoveUserId(context);

	}

	public void bindBillInfo(BillInfoEntity billInfoEntity) {
		billInfo = billInfoEntity;
		// A minimal InfoEntity holding only the day count and today's check-ins is built so that
		// updateRatingsByDays can draw the bars from the bind data.
		InfoEntity entity = new InfoEntity();
		entity.setCheckinDays(billInfo.getCheckin().getCheckinDays());
		entity.setCheckinTimesToday(billInfo.getCheckin().getCheckinTimesToday());
		// A server value of "0" hides the progress sentence; any other value, including null,
		// shows it.
		if ("0".equals(billInfo.getInsurance().getShowTitle())) {
			titleContentText.setVisibility(View.GONE);
		}else {
			titleContentText.setVisibility(View.VISIBLE);
		}
		webView.loadUrl(billInfo.getInsurance().getUrl());
		// Remaining days are 30 minus the day count, so 12 days gives 18.
		titleContentText.setText("已经连续打卡"
						+ billInfo.getCheckin().getCheckinDays()
						+ "天,还有"
						+ (30 - AppUtils.stringToInt(billInfo
								.getCheckin().getCheckinDays())) + "天就可以免费领取恋爱保单了，快去告诉你的小伙伴吧！");
		// Order matters. A discount equal to the price wins and gives type 2. Type 1 needs the
		// strings "30" for days and "2" for today's check-ins. Anything else is a paid purchase.
		if (billInfo.getInsurance().getDiscount().equals(billInfo.getInsurance().getPrice())) {
			billType = 2;
			titleText.setText("立即领取");
		}else if ("30".equals(billInfo.getCheckin().getCheckinDays())&&"2".equals(billInfo.getCheckin().getCheckinTimesToday())) {
			billType = 1;
			titleText.setText("立即领取");
		}else{
			billType = 0;
			if (billInfo.getInsurance()!=null) {
				//支付的计算方式(全款-折扣)
				if (!DataUtils.isNullOrEmpty(billInfo.getInsurance().getPrice())) {
					if (!DataUtils.isNullOrEmpty(billInfo.getInsurance().getDiscount())) {
						// Price and discount are each divided by 100 and then subtracted: price
						// "29000" with discount "1000" gives 290.0 - 10.0 = 280.0 on the button.
						payMoney = AppUtils.stringToFloat(billInfo.getInsurance().getPrice())/100 - AppUtils.stringToFloat(billInfo.getInsurance().getDiscount())/100;
					}else {
						payMoney = AppUtils.stringToFloat(billInfo.getInsurance().getPrice())/100;
					}
				}else {
					// An empty price or a missing insurance falls back to a fixed 290.
					payMoney = 290;
				}
			}else {
				payMoney = 290;
			}
			titleText.setText("立即购买(￥" + payMoney +"元)");
	    	 AppLog.error("打印支付的钱数",payMoney + "");
		}		
		// With crowdfunds, the wish header shows and the share prompt hides; without them the two
		// swap, and the adapter keeps whatever items it already had.
		if (!DataUtils.isListEmpty(billInfo.getCrowdfunds())) {
			billAdapter.setItems(billInfo.getCrowdfunds());
			wishContainer.setVisibility(View.VISIBLE);
			shareContainer.setVisibility(View.GONE);
		} else {
			wishContainer.setVisibility(View.GONE);
			shareContainer.setVisibility(View.VISIBLE);
		}
		updateWishItems(billInfo.getCrowdfunds());
		showWishText(wishNumText);
		updateRatingsByDays(entity);
	}
	
	private void updateWishItems(List<BillCrowdfundEntity> items){
		// Amounts are summed as integers and divided by 100 for display, so "150" and "250" give
		// 400 and the text "4.0元". An empty or null list gives "1元".
		if(!DataUtils.isListEmpty(items)){
			float wishNum = 0;
			for(BillCrowdfundEntity entity : items){
				wishNum += AppUtils.stringToInt(entity.getAmount());
			}
			wishText = (wishNum/100) + "元";
		}else{
			wishText = "1元";
		}

	}
	public void onCardPunched(InfoEntity entity) {
		// The punch result replaces the bars drawn from the bind data, using the variant that
		// reads days as a float.
		hideLoading();
		updateRatingsByWish(entity);
	}

	/**
	 * Bars before the current period are filled to 6.0. The current bar gets the days within its
	 * period plus a half-scale share of today's check-ins. Period 5 ends check-in by disabling the
	 * play button.
	 * -1 only shows a toast.
	 */
	private void updateRatingsByDays(InfoEntity infoEntity) {
		switch(AppUtils.hourToPeriod(AppUtils.stringToInt(infoEntity.getCheckinDays()))){
		case -1:
			ToastUtils.showToast("打卡错误", context);
			break;
		case 0:
			ratingOne.setRating(AppUtils.stringToInt(infoEntity.getCheckinDays()) + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 1:
			ratingOne.setRating(6.0F);
			// With 8 days in this case, the second bar gets 8 % 6 = 2 plus the share from today's
			// check-ins.
			ratingTwo.setRating(AppUtils.stringToInt(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 2:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(AppUtils.stringToInt(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 3:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(6.0F);
			ratingFour.setRating(AppUtils.stringToInt(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 4:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(6.0F);
			ratingFour.setRating(6.0F);
			ratingFive.setRating(AppUtils.stringToInt(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 5:
			playButton.setText("打卡结束");
			titleText.setText("领取保单");
			playButton.setEnabled(false);
			break;
		default:
			break;
		}
	}
	/**
	 * Same layout as updateRatingsByDays, but days are read as a float.
	 */
	private void updateRatingsByWish(InfoEntity infoEntity) {
		switch(AppUtils.hourToPeriod(AppUtils.stringToInt(infoEntity.getCheckinDays()))){
		case -1:
			ToastUtils.showToast("打卡错误", context);
			break;
		case 0:
			ratingOne.setRating(AppUtils.stringToFloat(infoEntity.getCheckinDays()) + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 1:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(AppUtils.stringToFloat(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 2:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(AppUtils.stringToFloat(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 3:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(6.0F);
			ratingFour.setRating(AppUtils.stringToFloat(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 4:
			ratingOne.setRating(6.0F);
			ratingTwo.setRating(6.0F);
			ratingThree.setRating(6.0F);
			ratingFour.setRating(6.0F);
			ratingFive.setRating(AppUtils.stringToFloat(infoEntity.getCheckinDays()) % 6 + AppUtils.toHalfScale(infoEntity.getCheckinTimesToday()));
			break;
		case 5:
			// Unlike updateRatingsByDays, reaching period 5 after a punch sets billType to 1, so a
			// later title click opens BillBuyActivity without pay_money.
			billType = 1;
			playButton.setText("打卡结束");
			titleText.setText("领取保单");
			playButton.setEnabled(false);
			break;
		default:
			break;
		}
	}

	public void onPageReset() {

	}

	public void showSuccessPage() {
		hideLoading();
		Intent intent = new Intent();
		intent.setClass(context, BillStatusSuccessActivity.class);
		context.startActivity(intent);
	}
	
	public void hideLoading(){
		// Dismisses only when the dialog is showing. After releaseViews, loadingDialog is null, so
		// this and the play click must not run then.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {
		// The flag is set before the request. The reply arrives as an event from BillDataManager,
		// not as a return value.
		refreshing = true;
		BillDataManager.getInstance(context).loadBillInfo();
	}
	
	/**
	 * Clears the background resources, detaches and destroys the web view, and cancels each dialog
	 * and sets it to null so that none outlives the screen.
	 */
	public void releaseViews(){
		if(rootLayout != null){
			rootLayout.setBackgroundResource(0);
		}
		if(ratingContainer != null){
			ratingContainer.setBackgroundResource(0);
		}
		if(webContainer != null && webView != null){
			webContainer.removeView(webView);
			webView.destroy();
		}
		if(loadingDialog != null){
			loadingDialog.cancel();
			loadingDialog = null;
		}

		if(addHalfDialog != null){
			addHalfDialog.cancel();
			addHalfDialog = null;
		}

		if(shareDialog != null){
			shareDialog.cancel();
			shareDialog = null;
		}
	}

	@Override
	public void onBtnRightClick() {
		// Opens AddLoveActivity and then closes the prompt; the left button only closes it.
		Intent intent = new Intent();
		intent.setClass(context, AddLoveActivity.class);
		context.startActivity(intent);
		dismissAddHalfDialog();
	}

	@Override
	public void onBtnLeftClick() {
		dismissAddHalfDialog();
	}
	public void dismissAddHalfDialog(){
		// Does nothing if the dialog was never built or is already hidden.
		if (addHalfDialog!=null) {
			if (addHalfDialog.isShowing()) {
				addHalfDialog.dismiss();
			}
		}
	}
}
