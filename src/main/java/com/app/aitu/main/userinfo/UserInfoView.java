/*
 * Drives the profile screen's widgets and turns user actions either into direct work or into
 * events for the hosting activity. It fills the fields from a fetched UserInfoEntity and tracks
 * four dirty flags for avatar, gender, birthday and name, which decide whether the save icon is
 * visible. On save it packs the changed fields into updateParams for the signed upload, whose
 * reply UserInfoResponseHandler processes. Actions that need the activity's result flow are
 * dispatched as EVENT_* events, and the activity feeds results back through showUserInfo,
 * setAvatar, setNickName and onLogoutResult.
 */
package com.app.aitu.main.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppConstants;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.BitmapHelper;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DatePickerHelper;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.StorageUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.imageload.StringComparator;
import com.app.aitu.main.updatepass.UpdatePassActivity;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoView extends EventDispatcher implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, DatePickerHelper.DateSelectListener, OnBtnLeftClickL,
		OnBtnRightClickL, OnOperItemClickL {
	public static final int RESULT_CODE = 1;
	public static final String EVENT_PHOTO = "photo";
	public static final String EVENT_ALBUM = "album";
	public static final String EVENT_UPDATE = "update";
	public static final String EVENT_US_UPDATE = "us_update";
	/**
	 * Public so the response handler can show toasts and log out with it.
	 */
	public Context context;
	private FragmentActivity activity;
	private View rootView;
	private Dialog exitDialog;
	/**
	 * Package-visible so UserInfoResponseHandler can dismiss it when the upload ends.
	 */
	RemindDialog loadingDialog;
	private TitleBar titleBar;

	private ImageView backIcon, headImage, saveIcon;
	private RelativeLayout updatePassRow, headContainer, birthdayContainer, nameContainer;
	private CheckBox maleCheckBox, femaleCheckBox;
	private TextView birthdayText, nameText;

	private UserInfoEntity userInfo;
	private Bitmap avatarBitmap;
	private String gender;
	private Button exitButton;
	private ActionSheetDialog photoSheet;
	/**
	 * Read once in the constructor and used for logout; fetch and submit read the id from
	 * UserPrefs again.
	 */
	private long userId;

	/**
	 * Set as each field changes; updateSubmitVisibility shows the save icon only while at least
	 * one is true.
	 */
	private boolean avatarChanged, genderChanged, birthdayChanged, nameChanged;

	/**
	 * Filled by submitChanges, passed to uploadUserInfo, cleared by the response handler on any
	 * outcome.
	 */
	TreeMap<String, String> updateParams = new TreeMap<String, String>(new StringComparator());

	private AsyncHttpResponseHandler responseHandler = new UserInfoResponseHandler(this);

	public UserInfoView(Context context, View rootView) {
		// The context must be a FragmentActivity, or this cast throws.
		this.activity = (FragmentActivity) context;
		this.context = context;
		this.rootView = rootView;
		userId = UserPrefs.getUserId(context);
		initViews();
	}

	/**
	 * Only a non-empty nickName or avatar in the reply's data object overwrites both the static
	 * UserPrefs field and the stored preference; an empty value keeps the old one.
	 */
	protected void saveUserInfo(String data) {
		try {
			JSONObject json = new JSONObject(data);
			JSONObject jsonObject = json.optJSONObject("data");
			if (jsonObject != null) {
				if (!DataUtils.isNullOrEmpty(jsonObject.optString("nickName"))) {
					UserPrefs.nickName = jsonObject.optString("nickName");
					UserPrefs.saveValue(context, "String", "nickName", DataUtils
							.nullToText(jsonObject.optString("nickName")));
				}
				if (!DataUtils.isNullOrEmpty(jsonObject.optString("avatar"))) {
					UserPrefs.avatar = jsonObject.optString("avatar");
					UserPrefs.saveValue(context, "String", "avatar", DataUtils
							.nullToText(jsonObject.optString("avatar")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void requestUserInfo() {
		// The fetched entity comes back to the activity as a repository event, not to this view.
		if (NetUtils.isNetworkAvailable(context)) {
			UserInfoRepository.getInstance(context).fetchUserInfo(context,
					AppUtils.longToString(UserPrefs.getUserId(context)));
		} else {
			ToastUtils.showToast("网络异常", context);
		}
	}

	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle(R.string.userinfo).setLeftImage(R.drawable.titlebar_noscroll_left_btn)
				.setRightImage(R.drawable.titlebar_noscroll_back_right_btn).setLeftClickListener(this)
				.setRightClickListener(this).build();
		backIcon = (ImageView) titleBar.getLeftView(rootView);
		saveIcon = (ImageView) titleBar.getRightView(rootView);
	}

	private void initViews() {
		initTitleBar();
		updatePassRow = (RelativeLayout) rootView.findViewById(R.id.updatePass);
		updatePassRow.setOnClickListener(this);
		// Hidden until a field changes; the save handler hangs on the right title image.
		saveIcon.setVisibility(View.INVISIBLE);
		headContainer = (RelativeLayout) rootView.findViewById(R.id.user_head_containers);
		birthdayContainer = (RelativeLayout) rootView.findViewById(R.id.user_birthday_containers);
		nameContainer = (RelativeLayout) rootView.findViewById(R.id.user_name_containers);

		headImage = (ImageView) rootView.findViewById(R.id.user_img_head);
		maleCheckBox = (CheckBox) rootView.findViewById(R.id.user_radiobutton01);
		femaleCheckBox = (CheckBox) rootView.findViewById(R.id.user_radiobutton02);

		maleCheckBox.setTag(AppConstants.GENDER_MAN);
		femaleCheckBox.setTag(AppConstants.GENDER_WOMAN);
		maleCheckBox.setOnCheckedChangeListener(this);
		femaleCheckBox.setOnCheckedChangeListener(this);

		birthdayText = (TextView) rootView.findViewById(R.id.user_brithday);
		nameText = (TextView) rootView.findViewById(R.id.user_name);
		exitButton = (Button) rootView.findViewById(R.id.user_exit);

		headContainer.setOnClickListener(this);
		birthdayContainer.setOnClickListener(this);
		nameContainer.setOnClickListener(this);
		saveIcon.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		headImage.setOnClickListener(this);

		initLoadingDialog();
	}

	private void initLoadingDialog() {
		if (null == loadingDialog) {
			loadingDialog = new RemindDialog(context, this, 1);
			loadingDialog.setCancelable(true);
		}
	}

	/**
	 * userInfo must be set before the checkboxes change, because updateGenderState compares
	 * against it.
	 */
	public void showUserInfo(UserInfoEntity entity) {
		userInfo = entity;
		Glide.with(context).load(entity.getmAvatar())
				.transform(new CircleCropTransform(context))
				.placeholder(R.drawable.default_avatar).crossFade(100).into(headImage);
		// Gender "1" checks male and any other non-zero number female; "0" or empty leaves both
		// unchecked, and a non-numeric value throws NumberFormatException. Checking a box here
		// fires onCheckedChanged, which finds the gender equal to the entity's, so genderChanged
		// stays false.
		if (!DataUtils.isNullOrEmpty(entity.getmGender())
				&& 0 != Integer.parseInt(entity.getmGender())) {
			if (1 == Integer.parseInt(entity.getmGender())) {
				maleCheckBox.setChecked(true);
			} else {
				femaleCheckBox.setChecked(true);
			}
		}
		birthdayText.setText(entity.getmBirthday());
		// The nickname is stored URL-encoded; submitChanges encodes the shown text again before
		// sending.
		nameText.setText(ApiUrlBuilder.urlDecode(entity.getmNickName()));
	}

	/**
	 * The two boxes act as a radio pair: checking one unchecks the other, and unchecking one
	 * checks the other. Setting the partner can fire this listener for it first, so both calls
	 * set gender from whichever box ends up checked.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The tags set in initViews tell the two boxes apart.
		if (AppConstants.GENDER_MAN.equals(buttonView.getTag().toString())) {
			femaleCheckBox.setChecked(!isChecked);
			gender = isChecked ? "1" : "2";
		} else {
			maleCheckBox.setChecked(!isChecked);
			gender = isChecked ? "2" : "1";
		}
		updateGenderState(gender);
	}

	/**
	 * Compared with the fetched gender string, so toggling back to the original value clears the
	 * flag and can hide the save icon.
	 */
	private void updateGenderState(String gender) {
		if (gender.equals(userInfo.getmGender())) {
			genderChanged = false;
			updateSubmitVisibility(false);
		} else {
			genderChanged = true;
			updateSubmitVisibility(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_head_containers:
			photoSheet = DialogFactory.showPhotoPickerSheet(context, this);
			break;
		case R.id.user_name_containers:
			// The activity opens the name editor with the current text; the new name returns
			// through setNickName.
			BasicEvent update = new BasicEvent(EVENT_UPDATE);
			update.setData(nameText.getText().toString());
			dispatch(update);
			break;
		case R.id.user_birthday_containers:
			String time = birthdayText.getText().toString();
			time.replaceAll("\\s*", "");
			// The picker starts from the current birthday text; the choice returns through
			// onDateSelected.
			DatePickerHelper picker = new DatePickerHelper((Activity) context, time);
			picker.showDate(this);
			break;
		case R.id.updatePass:
			Intent updateIntent = new Intent();
			updateIntent.putExtra("type", 1);
			updateIntent.setClass(context, UpdatePassActivity.class);
			activity.startActivity(updateIntent);
			break;
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		case R.id.user_exit:
			// Logout needs a request, so the confirm dialog is shown only when a network is
			// available.
			if (NetUtils.isNetworkAvailable(context)) {
				exitDialog = DialogFactory.showCancelConfirmDialog(context,
						this, this, "确定退出么？");
			} else {
				ToastUtils.showToast("网络异常", context);
			}
			break;
		case R.id.titlebar_iv_right:
			if (NetUtils.isNetworkAvailable(context)) {
				// Shown before the upload starts; the response handler dismisses it.
				loadingDialog.show();
				submitChanges();
			} else {
				ToastUtils.showToast("网络异常", context);
			}
			break;
		default:
			break;
		}
	}

	private void submitChanges() {
		// The two branches differ only in the empty "avatar" marker, which makes uploadUserInfo
		// attach the bitmap. For example, with the name and gender changed and no avatar,
		// updateParams holds gender, nickName and userId.
		if (avatarChanged) {
			// avatar
			updateParams.put("avatar", "");
			if (genderChanged) {
				updateParams.put("gender", gender);
			}
			if (birthdayChanged) {
				updateParams.put("birthday", birthdayText.getText().toString());
			}
			if (nameChanged) {
				updateParams.put("nickName", ApiUrlBuilder.urlEncode(nameText.getText().toString()));
			}
			// userId is always sent, so the signature string is never empty.
			updateParams.put("userId", AppUtils.longToString(UserPrefs.getUserId(context)));
		} else {
			if (genderChanged) {
				updateParams.put("gender", gender);
			}
			if (birthdayChanged) {
				updateParams.put("birthday", birthdayText.getText().toString());
			}
			if (nameChanged) {
				updateParams.put("nickName", ApiUrlBuilder.urlEncode(nameText.getText().toString()));
			}
			updateParams.put("userId", AppUtils.longToString(UserPrefs.getUserId(context)));
		}
		UserInfoRepository.getInstance(context).uploadUserInfo(context,
				avatarBitmap, updateParams, responseHandler);

	}

	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 of the sheet is the camera; any other row opens the album.
		if (position == 0) {
			pickFromCamera();
		} else {
			pickFromAlbum();
		}
		photoSheet.dismiss();
	}

	private void pickFromCamera() {
		// Camera capture writes to a file, so it needs mounted external storage; the catch covers
		// an ActivityNotFoundException raised while dispatching.
		if (StorageUtils.isExternalStorageMounted()) {
			try {
				dispatch(new BasicEvent(EVENT_PHOTO));
			} catch (ActivityNotFoundException e) {
				ToastUtils.showToast("没有相机可用", context);
			}
		} else {
			ToastUtils.showToast("没有相机可用", context);
		}
	}

	private void pickFromAlbum() {
		dispatch(new BasicEvent(EVENT_ALBUM));
	}

	/**
	 * Keeps the original bitmap for the upload and shows a circular copy; avatarChanged stays set
	 * afterwards.
	 */
	public void setAvatar(Bitmap bm) {
		this.avatarBitmap = bm;
		headImage.setImageBitmap(BitmapHelper.toCircleBitmap(bm));
		avatarChanged = true;
		updateSubmitVisibility(true);
	}

	public void updateSubmitVisibility(boolean show) {
		if (show) {
			// isShown is also false when an ancestor is hidden, so the visibility is set again in
			// that case.
			if (!saveIcon.isShown()
					&& (birthdayChanged || avatarChanged || nameChanged || genderChanged)) {
				AppLog.error("打印展示方法是否执行", "呵呵");
				saveIcon.setVisibility(View.VISIBLE);
			}
		} else {
			// hide only when nothing is left to submit
			if (saveIcon.isShown()
					&& (!birthdayChanged && !avatarChanged && !nameChanged && !genderChanged)) {
				saveIcon.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onDateSelected(String date) {
		// An empty date clears the flag but leaves the shown text unchanged.
		if (!DataUtils.isNullOrEmpty(date)) {
			birthdayText.setText(date);
			birthdayChanged = true;
			updateSubmitVisibility(true);
		} else {
			birthdayChanged = false;
			updateSubmitVisibility(false);
		}
	}

	public void setNickName(String nickName) {
		// Marks the name changed even when the returned name equals the current one.
		nameText.setText(nickName);
		nameChanged = true;
		updateSubmitVisibility(true);
	}

	@Override
	public void onBtnRightClick() {
		dismissExitDialog();
		showLoadingDialog();
		UserInfoRepository.getInstance(context).logout(context,
				AppUtils.longToString(userId));
	}

	private void showLoadingDialog() {
		if (null != loadingDialog) {
			// Avoids calling show twice on a dialog that is already visible.
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} else {
			initLoadingDialog();
			loadingDialog.show();
		}
	}

	private void dismissExitDialog() {
		if (null != exitDialog && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
	}

	@Override
	public void onBtnLeftClick() {
		// Cancel button; exitDialog is set whenever this dialog has been shown, so it is not null
		// here.
		exitDialog.dismiss();
	}

	public void onLogoutResult(boolean success) {
		loadingDialog.dismiss();
		if (success) {
			// Logout is finished locally only after the server request succeeded.
			AppUtils.logout(activity);
		} else {
			ToastUtils.showToast("登出失败", context);
		}
	}

	public void recycleAvatar() {
		// The check makes a second call, or a screen where no avatar was picked, a no-op.
		if (null != avatarBitmap && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
		}
	}

}
