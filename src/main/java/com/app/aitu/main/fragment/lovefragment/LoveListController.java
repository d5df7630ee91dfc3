/*
 * Drives the love tab. It builds a title bar and a list whose header shows the user, the partner,
 * an unread badge, the bill state and the days together, and it pages list data in through
 * LoveDataLoader. A pull from the top calls loadFirstPage and a pull from the bottom calls
 * loadNextPage. Each result comes back through bindLoveInfo, which stores it in loveInfo, advances
 * page and redraws the header. Header clicks either start activities directly or are dispatched as
 * BasicEvents with the SOURCE_ constants to listeners on this controller. Methods that read
 * loveInfo need a bindLoveInfo call first.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayoutDirection;
import com.telnelio.net.DensityUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.CallbackHub;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.StorageUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.android.volley.toolbox.NetworkImageView;
import com.app.aitu.R;
import com.app.aitu.main.addlove.AddLoveActivity;
import com.app.aitu.main.adapter.LoveListAdapter;
import com.app.aitu.main.album.secret.AlbumSecretActivity;
import com.app.aitu.main.customeview.BadgeView;
import com.app.aitu.main.customeview.titlebar.CustomTitleBar;
import com.app.aitu.main.customeview.titlebar.ScreenUtils;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.LoveEntity;
import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;
import com.app.aitu.main.fragment.lovefragment.bill.status.BillStatusActivity;
import com.app.aitu.main.fragment.lovefragment.bill.status.success.BillStatusSuccessActivity;
import com.app.aitu.main.memorial.MemorialActivity;
import com.app.aitu.main.we.WeInfoActivity;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.util.ArrayList;

public class LoveListController extends EventDispatcher implements
		android.view.View.OnClickListener, AdapterView.OnItemClickListener,
		SwipyRefreshLayout.OnRefreshListener,
		OnOperItemClickL {
	private LoveFragment loveFragment;

	private FragmentActivity activity;

	private LoveListAdapter loveAdapter;

	/**
	 * Rows of the most recent result; bindLoveInfo replaces this reference with each result's
	 * list.
	 */
	private ArrayList<LoveEntity> loveEntities;

	private ListView listView;

	private SwipyRefreshLayout refreshLayout;

	private View headView;

	public Context context;

	private CallbackHub loveSettings;
	// 是否刷新中
	private boolean refreshing = false;

	/**
	 * Highest page bound so far, starting at 1; loadFirstPage resets it and bindLoveInfo
	 * increments it for appended pages.
	 */
	private int page = 1;

	private View rootView;

	private ActionSheetDialog actionSheetDialog;

	private TextView billTimeText, loveTimeText, privateAlbumText, billText,
			memorialDayText;

	private NetworkImageView headerBackground;

	private ImageView manHead, womanHead, checkIcon;

	private TextView manName, womanName;

	private LinearLayout manContainer, womanContainer, billContainer;

	private RelativeLayout pointContainer;

	/**
	 * The latest entity passed to bindLoveInfo; it is null until then and is read by the header,
	 * badge, bill and check icon code.
	 */
	private DataLoveEntity loveInfo;

	/**
	 * Page count reported by the latest result, compared with page to choose the allowed pull
	 * directions.
	 */
	private int lastPageCount;

	private BadgeView badgeView;

	// 1: 未添加另一半, 2: 未设置相恋日期, 0: 已显示相恋天数
	private int loveStatus = -1;

	/**
	 * Slide-in for the badge's first show; it is created lazily and dropped by cancelAnimation.
	 */
	private TranslateAnimation animation;

	/**
	 * Application context handed to Glide, so image loads follow the application's lifetime rather
	 * than the activity's.
	 */
	private Context appContext;

	public LoveListController(Context context, View rootView, Handler handler,
			LoveFragment loveFragment) {
		// The cast requires an activity context; any other Context throws ClassCastException here.
		activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		this.loveFragment = loveFragment;
		appContext = context.getApplicationContext();
		initViews();
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;

	}

	private void prepare() {

	}

	private void initViews() {
		prepare();
		loveSettings = CallbackHub.getInstance();
		ScreenUtils.init(context);
		CustomTitleBar bar = (CustomTitleBar) rootView
				.findViewById(R.id.title_bar);
		bar.setTitleTextView((TextView) rootView.findViewById(R.id.bar_title));
		bar.setTransparentEnabled(true, 50, 500);
		bar.setTitle("恋爱说");
		rootView.findViewById(R.id.bar_right_button).setOnClickListener(this);
		bar.addTransparentView(rootView.findViewById(R.id.bar_right_button));
		bar.addTransparentView(rootView.findViewById(R.id.bar_title));
		// The adapter starts on this empty list; bindLoveInfo hands it later lists through
		// setData.
		loveEntities = new ArrayList<LoveEntity>();
		loveAdapter = new LoveListAdapter(activity, loveEntities, loveFragment);
		listView = (ListView) rootView.findViewById(R.id.show_love_listview);
		initHeadView();
		// The header is added before setAdapter, as ListView on older Android requires.
		listView.addHeaderView(headView);
		listView.setAdapter(loveAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new LoveListScrollListener(this, bar));
		refreshLayout = (SwipyRefreshLayout) rootView
				.findViewById(R.id.show_love_swipyrefreshlayout);
		// Only pull-down is allowed until bindLoveInfo learns that more pages exist.
		refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		refreshLayout.setOnRefreshListener(this);

	}

	private void initHeadView() {
		headView = View.inflate(context, R.layout.love_show_list_head, null);
		headerBackground = (NetworkImageView) headView
				.findViewById(R.id.show_love_bg);
		billTimeText = (TextView) headView
				.findViewById(R.id.show_love_bill_time);
		manHead = (ImageView) headView.findViewById(R.id.show_love_man_head);
		womanHead = (ImageView) headView.findViewById(R.id.show_love_woman_head);
		manName = (TextView) headView.findViewById(R.id.show_love_man_name);
		womanName = (TextView) headView.findViewById(R.id.show_love_woman_name);
		loveTimeText = (TextView) headView.findViewById(R.id.show_love_time);
		loveTimeText.setOnClickListener(this);
		privateAlbumText = (TextView) headView
				.findViewById(R.id.show_love_private_album);
		billText = (TextView) headView.findViewById(R.id.show_love_bill);
		memorialDayText = (TextView) headView
				.findViewById(R.id.show_love_memorial_day);
		manContainer = (LinearLayout) headView
				.findViewById(R.id.show_love_man_containers);
		womanContainer = (LinearLayout) headView
				.findViewById(R.id.show_love_woman_containers);
		billContainer = (LinearLayout) headView
				.findViewById(R.id.show_love_bill_containers);
		pointContainer = (RelativeLayout) headView
				.findViewById(R.id.show_love_point_containers);
		checkIcon = (ImageView) headView.findViewById(R.id.show_love_rad);
		headerBackground.setOnClickListener(this);
		manContainer.setOnClickListener(this);
		womanContainer.setOnClickListener(this);
		privateAlbumText.setOnClickListener(this);
		billText.setOnClickListener(this);
		memorialDayText.setOnClickListener(this);
	}

	/**
	 * The hub is notified only when the badge goes from hidden to shown, so repeated refreshes
	 * with unread items notify once. Only the first show, on a newly created badge, plays the
	 * slide-in; later shows appear without it.
	 */
	private void showBadge() {
		if (badgeView == null) {
			createBadge();
			if (!badgeView.isShown()) {
				if (animation == null) {
					initAnimation();
				}
				badgeView.show(animation);
				loveSettings.notifyPosition(1);
			}
		} else {
			if (!badgeView.isShown()) {
				if (animation == null) {
					initAnimation();
				}
				badgeView.show();
				loveSettings.notifyPosition(1);
			}
		}
	}

	/** Hides a shown badge and tells the Love tab to hide its own. */
	private void hideBadge() {
		if (badgeView != null && badgeView.isShown()) {
			badgeView.hide();
			loveSettings.notifyProgress(1);
		}
	}

	private void initAnimation() {
		// Moves the badge from 100 px to the left into its final place, bouncing over 1000 ms; its
		// vertical position stays fixed.
		animation = new TranslateAnimation(-100, 0, 0, 0);
		animation.setInterpolator(new BounceInterpolator());
		animation.setDuration(1000);
	}

	private void createBadge() {
		// Reads loveInfo, so it is only reachable after bindLoveInfo has stored the entity.
		badgeView = new BadgeView(context, pointContainer);
		badgeView.setText(loveInfo.getUnread());
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setTextSize(14);
		badgeView.setWidth(20);
		badgeView.setHeight(20);
		badgeView.setBadgePosition(2);

	}

	public static final String SOURCE_PHOTO = "photo";

	public static final String SOURCE_ALBUM = "album";

	public static final String SOURCE_PUB_ALBUM = "pub_album";

	@Override
	public void onClick(View view) {
		// A fresh Intent for each click; the branches that start activities set its target class.
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.bar_right_button:
			dispatch(new BasicEvent(SOURCE_PUB_ALBUM));
			break;
		case R.id.show_love_bg:
			// Keeps the sheet so onOperItemClick can dismiss it after a choice.
			actionSheetDialog = DialogFactory.showPhotoPickerSheet(context, this);
			break;
		case R.id.show_love_woman_containers:
			// The badge is cleared when the partner's items are opened; refreshHeadInfo disables
			// this container when nothing is unread.
			hideBadge();
			dispatch(new BasicEvent(SOURCE_SECRET_LIST));
			break;
		case R.id.show_love_time:
			// loveStatus comes from the last refreshHeadInfo: 1 leads to adding a partner and 2 to
			// setting the love date, while with 0 the text is disabled.
			if (1 == loveStatus) {
				intent.setClass(context, AddLoveActivity.class);
			} else if (2 == loveStatus) {
				intent.setClass(context, WeInfoActivity.class);
			}
			context.startActivity(intent);
			break;
		case R.id.show_love_private_album:
			intent.setClass(context, AlbumSecretActivity.class);
			context.startActivity(intent);
			break;
		case R.id.show_love_bill:
			startBillActivity(intent);
			break;
		case R.id.show_love_memorial_day:
			intent.setClass(context, MemorialActivity.class);
			context.startActivity(intent);
			break;
		}
	}

	public static final String SOURCE_SECRET_LIST = "secret_list";

	/**
	 * Chooses the bill screen from loveInfo. Without a bill, or without a stored partner id, it
	 * opens BillActivity. With both, status "2" opens the success screen and status "1" picks a
	 * screen by payStatus. For example, payStatus "2" with infoStatus "2" and an empty explanation
	 * opens BillStatusActivity with bill_status 1 and the default identity-check message. Status
	 * "1" with an unmatched payStatus, and any status other than "1" or "2", start nothing.
	 */
	private void startBillActivity(Intent intent) {
		if (loveInfo.isHasBill()) {
			if (-1L != UserPrefs.getLoveUserId(activity)) {
				if (loveInfo.getStatus().equals("2")) {
					intent.setClass(activity, BillStatusSuccessActivity.class);
					activity.startActivity(intent);
				} else if (loveInfo.getStatus().equals("1")) {
					if ("2".equals(loveInfo.getPayStatus())) {
						if ("0".equals(loveInfo.getInfoStatus())) {
							// bill_status 0 goes with a progress or waiting message; 1 goes with a
							// failed identity check and the server's explanation when it has one.
							intent.putExtra("bill_status", 0);
							intent.putExtra("bill_msg", "保单办理中......");
						} else if ("2".equals(loveInfo.getInfoStatus())) {
							intent.putExtra("bill_status", 1);
							intent.putExtra("bill_msg", !DataUtils
									.isNullOrEmpty(loveInfo.getInfoExplain()) ? loveInfo
									.getInfoExplain() : "身份信息核实有误");
						}
						intent.setClass(activity, BillStatusActivity.class);
						activity.startActivity(intent);
					} else if ("5".equals(loveInfo.getPayStatus())) {
						if ("0".equals(loveInfo.getInfoStatus())) {
							intent.putExtra("bill_status", 0);
							intent.putExtra("bill_msg", "保单办理中......");
						} else if ("2".equals(loveInfo.getInfoStatus())) {
							intent.putExtra("bill_status", 1);
							intent.putExtra("bill_msg", !DataUtils
									.isNullOrEmpty(loveInfo.getInfoExplain()) ? loveInfo
									.getInfoExplain() : "身份信息核实有误");
						}
						intent.setClass(activity, BillStatusActivity.class);
						activity.startActivity(intent);
					} else if ("3".equals(loveInfo.getPayStatus())) {
						intent.putExtra("bill_status", 0);
						intent.putExtra("bill_msg", "支付失败");
						intent.setClass(activity, BillStatusActivity.class);
						activity.startActivity(intent);
					} else if ("4".equals(loveInfo.getPayStatus())) {
						intent.putExtra("bill_status", 0);
						intent.putExtra("bill_msg", "待人工介入......");
						intent.setClass(activity, BillStatusActivity.class);
						activity.startActivity(intent);
					} else if ("0".equals(loveInfo.getPayStatus())) {
						intent.setClass(activity, BillActivity.class);
						activity.startActivity(intent);
					} else if ("1".equals(loveInfo.getPayStatus())) {
						intent.setClass(activity, BillActivity.class);
						activity.startActivity(intent);
					}
				} else {
					if (loveInfo.getStatus().equals("3")) {

					}
				}
			} else {
				intent.setClass(activity, BillActivity.class);
				activity.startActivity(intent);
			}
		} else {
			intent.setClass(activity, BillActivity.class);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onRefresh(SwipyRefreshLayoutDirection direction) {

		if (direction == SwipyRefreshLayoutDirection.TOP) {
			loadFirstPage();
		} else if (direction == SwipyRefreshLayoutDirection.BOTTOM) {
			loadNextPage();
		}
	}

	public void loadNextPage() {
		// Asks for the page after the last one bound; bindLoveInfo moves page on once it arrives.
		int nextPage = page + 1;
		AppLog.error("打印当前加载的页码", nextPage + "");
		LoveDataLoader.getInstance(context).requestBottomData(
				AppUtils.longToString(nextPage));
	}

	public void loadFirstPage() {
		// page is reset before the request, so paging restarts at 1.
		page = 1;
		// In the code here, only setRefreshing clears this flag again.
		refreshing = true;
		LoveDataLoader.getInstance(context).requestInitData();
	}

	public void stopRefreshing() {
		refreshLayout.setRefreshing(false);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	/**
	 * initData false marks an appended page, so page grows by one before it is compared. If
	 * countPages gives 3, the first page leaves page at 1 and allows both directions; after two
	 * bottom loads page is 3 and only pull-down remains. If page ever exceeds the count, the
	 * direction is left as it was.
	 */
	public void bindLoveInfo(DataLoveEntity dataLoveEntity, boolean initData) {
		if (!initData) {
			page = page + 1;
		}
		if (refreshLayout.isRefreshing()) {
			stopRefreshing();
		}
		lastPageCount = AppUtils.countPages(dataLoveEntity.getCount());
		if (lastPageCount == page) {
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
		} else if (lastPageCount > page) {
			refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
		}
		// loveInfo is stored before saveUserInfo and refreshHeadInfo because both read it.
		this.loveInfo = dataLoveEntity;
		loveEntities = dataLoveEntity.getLoveEntities();
		saveUserInfo(dataLoveEntity);
		refreshHeadInfo();
		refreshLayout.setVisibility(View.VISIBLE);
		// An empty list leaves the adapter untouched, so the earlier rows stay shown.
		if (!DataUtils.isListEmpty(loveEntities)) {
			loveAdapter.setData(loveEntities, initData);
		}

	}

	/**
	 * Saves the partner only when the result has one (hasLove and an id other than "-1") and no
	 * partner id is stored yet (-1 in UserPrefs), so a stored partner is never overwritten here.
	 * notifyToggle(true) fires at that first save; an empty id still triggers it but stores no id.
	 */
	private void saveUserInfo(DataLoveEntity dataLoveEntity) {
		if (loveInfo.isHasLove()) {
			if (!"-1".equals(dataLoveEntity.getLoveUserId())) {
				if (-1L == UserPrefs.getLoveUserId(context)) {
					loveSettings.notifyToggle(true);
					if (!DataUtils.isNullOrEmpty(dataLoveEntity
							.getLoveUserId())) {
						UserPrefs.saveValue(
								context,
								"Long",
								"loveUserId",
								AppUtils.stringToLong(dataLoveEntity
										.getLoveUserId()));
					}
					if (!DataUtils
							.isNullOrEmpty(dataLoveEntity.getLoveAvatar())) {
						UserPrefs.saveValue(context, "String",
								"love_avatar",
								dataLoveEntity.getLoveAvatar());
					}
					if (!DataUtils
							.isNullOrEmpty(dataLoveEntity.getLoveNickName())) {
						UserPrefs.saveValue(context, "String",
								"love_nickName",
								dataLoveEntity.getLoveNickName());
					}

				}

			}
		}
	}

	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 of the photo sheet is the camera; any other row opens the album.
		if (position == 0) {
			openCamera();
		} else {
			openAlbum();
		}
		// actionSheetDialog was set when the header background was tapped, which is how this sheet
		// was opened.
		actionSheetDialog.dismiss();
	}

	private void openCamera() {
		// Without mounted external storage, no camera event is sent and the same toast is shown.
		if (StorageUtils.isExternalStorageMounted()) {
			// The catch only sees an ActivityNotFoundException thrown while listeners handle the
			// event during dispatch.
			try {
				dispatch(new BasicEvent(SOURCE_PHOTO));
			} catch (ActivityNotFoundException ex) {
				ToastUtils.showToast("没有相机可用", context);
			}

		} else {
			ToastUtils.showToast("没有相机可用", context);
		}
	}

	private void openAlbum() {
		dispatch(new BasicEvent(SOURCE_ALBUM));
	}

	public void setHeadImage(Bitmap bitmap) {
		// Ignores calls made before the header exists or with a null bitmap. refreshHeadInfo loads
		// default_bg into the same view at its end, so a later refresh replaces this bitmap.
		if ((null != headerBackground) && (null != bitmap)) {
			headerBackground.setImageBitmap(bitmap);
		}
	}

	/**
	 * Redraws the header from UserPrefs and loveInfo, so loveInfo must already be bound. A stored
	 * partner id of -1 means no partner: the partner slot is hidden, the check icon is invisible
	 * and loveStatus becomes 1. Otherwise loveStatus is 0 when a love time is stored and 2 when it
	 * is not.
	 */
	public void refreshHeadInfo() {
		AppLog.error("打印刷新的头像信息", UserPrefs.getAvatar(context));
		Glide.with(appContext)
				.load(UserPrefs.getAvatar(context))
				.transform(new CircleCropTransform(context))
				.placeholder(R.drawable.default_avatar).crossFade(100)
				.into(manHead);
		AppLog.error("打印刷新的", ApiUrlBuilder.urlDecode(UserPrefs.getNickName(context)).toString());
		manName.setText(ApiUrlBuilder.urlDecode(UserPrefs.getNickName(context)));
		if (-1L == UserPrefs.getLoveUserId(context)) {
			womanContainer.setVisibility(View.INVISIBLE);
		} else {
			womanContainer.setVisibility(View.VISIBLE);
			if (AppUtils.stringToInt(loveInfo.getUnread()) != 0) {
				showBadge();
				// Sets the count again because createBadge writes text only when the badge is
				// first built.
				badgeView.setText(loveInfo.getUnread());
				womanContainer.setEnabled(true);
			} else {
				hideBadge();
				womanContainer.setEnabled(false);
			}
			Glide.with(appContext).load(UserPrefs.getLoveAvatar(context))
					.placeholder(R.drawable.default_avatar).crossFade(100)
					.transform(new CircleCropTransform(context))
					.into(womanHead);
			womanName.setText(ApiUrlBuilder.urlDecode(UserPrefs
					.getLoveNickName(context)));
		}
		if (-1L != UserPrefs.getLoveUserId(context)) {
			// GONE is the default here; updateCheckIcon makes the icon visible for matching bill
			// states, and status "2" keeps it gone.
			checkIcon.setVisibility(View.GONE);
			if (loveInfo.isHasBill()) {
				updateCheckIcon();
			} else {
				checkIcon.setVisibility(View.INVISIBLE);
			}
		} else {
			checkIcon.setVisibility(View.INVISIBLE);
		}
		// A stored bill date of 0 hides the countdown; any other value is shown as the number of
		// days left.
		if (0L == UserPrefs.getBillDate(context)) {
			billContainer.setVisibility(View.INVISIBLE);
		} else {
			billContainer.setVisibility(View.VISIBLE);
			billTimeText.setText("距离保单日还有" + UserPrefs.getBillDate(context)
					+ "天");
		}
		if (-1L == UserPrefs.getLoveUserId(context)) {
			loveTimeText.setEnabled(true);
			loveStatus = 1;
			loveTimeText.setTextColor(context.getResources().getColor(
					R.color.love_fragment_content_black));
			loveTimeText.setText("请先添加另一半");
		} else {
			if (!DataUtils.isNullOrEmpty(UserPrefs.getLoveTime(context))) {
				loveTimeText.setEnabled(false);
				// Days from the stored love time to today's formatted date; e.g. 120 is shown in
				// the love-days text with 120 highlighted.
				long a1 = RelativeTimeUtils.daysBetween(
						UserPrefs.getLoveTime(context),
						RelativeTimeUtils.formatTimestamp(System
								.currentTimeMillis()));
				loveStatus = 0;
				setLoveDays(loveTimeText, AppUtils.longToString(a1));
			} else {
				loveStatus = 2;
				loveTimeText.setEnabled(true);
				loveTimeText.setTextColor(context.getResources().getColor(
						R.color.love_fragment_content_black));
				loveTimeText.setText("设置相恋日期");
			}
		}
		// Every refresh resets the background to default_bg.
		Glide.with(appContext).load(R.drawable.default_bg).crossFade(100)
				.into(headerBackground);
	}

	private void setCheckIcon() {
		checkIcon.setVisibility(View.VISIBLE);
		// checkin "0" shows check_no, "1" shows check_half, and any other value, null included,
		// shows check_all.
		if ("0".equals(loveInfo.getCheckin())) {
			Glide.with(appContext).load(R.drawable.check_no).crossFade(100)
					.into(checkIcon);
		} else if ("1".equals(loveInfo.getCheckin())) {
			Glide.with(appContext).load(R.drawable.check_half).crossFade(100)
					.into(checkIcon);
		} else {
			Glide.with(appContext).load(R.drawable.check_all).crossFade(100)
					.into(checkIcon);
		}
	}

	private void updateCheckIcon() {
		// Status "2", and any status other than "1", leave the icon as refreshHeadInfo set it.
		// With status "1", payStatus "0", "1", "3" or "4" always shows it, while "2" and "5" show
		// it only when infoStatus is "0" or "2".
		if (loveInfo.getStatus().equals("2")) {

		} else if (loveInfo.getStatus().equals("1")) {
			if ("2".equals(loveInfo.getPayStatus())) {
				if ("0".equals(loveInfo.getInfoStatus())) {
					setCheckIcon();
				} else if ("2".equals(loveInfo.getInfoStatus())) {
					setCheckIcon();
				}
			} else if ("5".equals(loveInfo.getPayStatus())) {
				if ("0".equals(loveInfo.getInfoStatus())) {
					setCheckIcon();
				} else if ("2".equals(loveInfo.getInfoStatus())) {
					setCheckIcon();
				}
			} else if ("3".equals(loveInfo.getPayStatus())) {
				setCheckIcon();
			} else if ("4".equals(loveInfo.getPayStatus())) {
				setCheckIcon();
			} else if ("0".equals(loveInfo.getPayStatus())) {
				setCheckIcon();
			} else if ("1".equals(loveInfo.getPayStatus())) {
				setCheckIcon();
			}
		}
	}

	public void setLoveDays(TextView loveDays, String daysFromLove) {
		// Offsets rely on the fixed four-character prefix: 0 to 4 covers the prefix, and 4 to 4
		// plus the digit count covers the number, which is also colored. The closing character
		// gets no span. For "120" the number spans 4 to 7 and the last character sits at 7. Both
		// parts are sized to 15 dp through dip2px.
		SpannableString spanText = new SpannableString("我们相恋" + daysFromLove
				+ "天");
		spanText.setSpan(new TextAppearanceSpan("monospace", Typeface.NORMAL,
				0, null, null), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new TextAppearanceSpan("monospace", Typeface.NORMAL,
				0, null, null), 4, 4 + daysFromLove.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#6AE4FC")),
				4, 4 + daysFromLove.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new android.text.style.AbsoluteSizeSpan(DensityUtils
				.dip2px(context, 15)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(new android.text.style.AbsoluteSizeSpan(DensityUtils
				.dip2px(context, 15)), 4, 4 + daysFromLove.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		loveDays.setText(spanText);
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	/**
	 * Shows the spinner itself and requests page 1, but unlike loadFirstPage it leaves page
	 * unchanged.
	 */
	public void startRefreshing() {
		refreshing = true;
		refreshLayout.setRefreshing(true);
		LoveDataLoader.getInstance(activity).requestInitData();
	}

	public void cancelAnimation() {
		// Dropping the reference makes showBadge build a new animation when it next needs one.
		if (null != animation) {
			animation.cancel();
			animation = null;
		}
	}
}
