/*
 * Hosts the profile screen: it builds a UserInfoView for the widgets, takes the shared
 * UserInfoRepository, subscribes to events from both and routes every event through onEvent.
 * Repository events carry the outcome of fetch, update and logout requests; view events ask the
 * activity to start the camera, album or name editor, or to close with a result. Picked images
 * come back through onActivityResult, where a camera capture is chained into a crop request whose
 * result also arrives under RESULT_ALBUM. Listeners are added in setupViews and removed in
 * onDestroy, which matters because the repository is a static singleton that outlives this
 * activity.
 */
package com.app.aitu.main.userinfo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.http.VolleyManager;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.fragment.usfragment.UsFragment;
import com.app.aitu.main.update.UpdateNameActivity;

import java.io.File;
import com.telnelio.pro.utils.AppConstants;

public class UserInfoActivity extends BaseActivity implements EventListener {
	private UserInfoView presenter;
	/**
	 * Request codes for startActivityForResult; onActivityResult switches on them.
	 */
	public final static int RESULT_PHOTO = 1;
	public final static int RESULT_ALBUM = 2;
	public final static int RESULT_UPDATE = 3;
	/**
	 * Set by takePhoto and read later by cropPhoto, so it must survive between the camera result
	 * and the crop request.
	 */
	private Uri photoUri;
	private UserInfoRepository repository;
	private View.OnClickListener retryListener = new RetryClickListener(this);
	private View.OnClickListener reloadListener = new ReloadClickListener(this);

	@Override
	protected void initData(Bundle bundle) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_userinfo;
	}

	@Override
	protected int getLoadingTargetId() {
		return R.id.user_content_containers;
	}

	@Override
	protected void initViews(View v, Bundle savedInstanceState) {
		setupViews(v, savedInstanceState);
	}

	/**
	 * The presenter and repository must exist before loadUserInfo, which calls
	 * presenter.requestUserInfo.
	 */
	private void setupViews(View rootView, Bundle savedInstanceState) {
		presenter = new UserInfoView(this, rootView);
		repository = UserInfoRepository.getInstance(this);
		presenter.addListener(UserInfoView.EVENT_PHOTO, this);
		presenter.addListener(UserInfoView.EVENT_ALBUM, this);
		presenter.addListener(UserInfoView.EVENT_UPDATE, this);
		presenter.addListener(UserInfoView.EVENT_US_UPDATE, this);
		repository.addListener(UserInfoRepository.GET_INFO_EVENT, this);
		repository.addListener(UserInfoRepository.GET_INFO_ERROR_EVENT, this);
		repository.addListener(UserInfoRepository.UPDATE_INFO_EVENT, this);
		repository.addListener(UserInfoRepository.UPDATE_INFO_ERROR_EVENT, this);
		repository.addListener(UserInfoRepository.LOGOUT_EVENT, this);
		repository.addListener(UserInfoRepository.LOGOUT_ERROR_EVENT, this);
		loadUserInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the picked avatar bitmap only if one was set and not yet recycled.
		presenter.recycleAvatar();
		presenter.removeListener(UserInfoView.EVENT_PHOTO, this);
		presenter.removeListener(UserInfoView.EVENT_ALBUM, this);
		presenter.removeListener(UserInfoView.EVENT_UPDATE, this);
		presenter.removeListener(UserInfoView.EVENT_US_UPDATE, this);
		repository.removeListener(UserInfoRepository.GET_INFO_EVENT, this);
		repository.removeListener(UserInfoRepository.GET_INFO_ERROR_EVENT, this);
		repository.removeListener(UserInfoRepository.UPDATE_INFO_EVENT, this);
		repository.removeListener(UserInfoRepository.UPDATE_INFO_ERROR_EVENT, this);
		repository.removeListener(UserInfoRepository.LOGOUT_EVENT, this);
		repository.removeListener(UserInfoRepository.LOGOUT_ERROR_EVENT, this);
	}

	/**
	 * Without a network it only puts the retry action on the right title button; with one,
	 * requestUserInfo checks the network again and starts the fetch, whose outcome returns as
	 * repository events.
	 */
	final void loadUserInfo() {
		if (NetUtils.isNetworkAvailable(this)) {
			setLeftText("正在加载中...");
			presenter.requestUserInfo();
		} else {
			setRightClickListener(retryListener);
		}
	}

	@Override
	public void onEvent(Event event) {
		// Event types are plain strings; each type maps to one branch, and unknown types are
		// ignored.
		String name = event.getType();
		if (UserInfoRepository.GET_INFO_EVENT.equals(name)) {
			hideRightButton();
			UserInfoEntity entity = (UserInfoEntity) event.getData();
			// A fetched entity carrying the unauthorized code logs the user out instead of being
			// shown.
			if (AppConstants.UNAUTHORIZED_CODE.equals(entity.getmCode())) {
				ToastUtils.showToast(entity.getmError(), this);
				AppUtils.logout(this);
			} else {
				presenter.showUserInfo(entity);
			}

		} else if (UserInfoRepository.GET_INFO_ERROR_EVENT.equals(name)) {
			// After a failed fetch the title gets the reload action so the user can retry.
			setTitleWithAction(null, reloadListener);
		} else if (name.equals(UserInfoView.EVENT_PHOTO)) {
			takePhoto();
		} else if (name.equals(UserInfoView.EVENT_ALBUM)) {
			cropFromAlbum();
		} else if (name.equals(UserInfoView.EVENT_UPDATE)) {
			openUpdateName((String) event.getData());
		} else if (name.equals(UserInfoRepository.UPDATE_INFO_EVENT)) {
			ToastUtils.showToast("修改成功", this);
		} else if (name.equals(UserInfoRepository.UPDATE_INFO_ERROR_EVENT)) {
			ToastUtils.showToast("修改失败", this);
		} else if (name.equals(UserInfoRepository.LOGOUT_EVENT)) {
			presenter.onLogoutResult(true);
		} else if (name.equals(UserInfoRepository.LOGOUT_ERROR_EVENT)) {
			presenter.onLogoutResult(false);
		} else if (name.equals(UserInfoView.EVENT_US_UPDATE)) {
			returnToUsFragment();
		}
	}

	private void returnToUsFragment() {
		Intent intent = new Intent();
		intent.setClass(UserInfoActivity.this, UsFragment.class);
		// RESULT_OK tells the caller the profile was saved; the intent only carries the target
		// class.
		UserInfoActivity.this.setResult(RESULT_OK, intent);
		finish();
	}

	private void openUpdateName(String nickName) {
		Intent intent = new Intent();
		intent.setClass(UserInfoActivity.this, UpdateNameActivity.class);
		// UpdateNameActivity is expected to return the new name under the same "nickName" extra,
		// read in onActivityResult.
		intent.putExtra("nickName", nickName);
		startActivityForResult(intent, RESULT_UPDATE);
	}

	private void takePhoto() {
		photoUri = Uri
				.fromFile(new File(VolleyManager.getCacheDir(getApplicationContext()), "pic_"
						+ String.valueOf(System.currentTimeMillis()) + ".jpg"));
		startActivityForResult(AppUtils.createCaptureIntent(photoUri), RESULT_PHOTO);
	}

	private void cropFromAlbum() {
		try {
			// The crop result, like the chained camera crop, arrives under RESULT_ALBUM and ends
			// in handleCropResult.
			startActivityForResult(AppUtils.createCropIntent(220, 220, 1, 1, null), RESULT_ALBUM);
		} catch (ActivityNotFoundException e) {
			ToastUtils.showToast("系统相册错误", this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, requestCode, data);
		AppLog.error("走该方法了", "呵呵");
		// Every branch acts only on RESULT_OK; a cancelled picker or editor leaves the screen
		// unchanged.
		switch (requestCode) {
		case RESULT_PHOTO:
			if (resultCode == RESULT_OK) {
				// A successful capture is not used directly; it is sent on to the crop step first.
				cropPhoto();
			}
			break;
		case RESULT_ALBUM:
			if (resultCode == RESULT_OK) {
				handleCropResult(data);
			}
			break;
		case RESULT_UPDATE:
			if (resultCode == RESULT_OK) {
				AppLog.error("走该方法了", "呵呵");
				// Passing the new name to the view marks the name changed and shows the save icon.
				String nickName = data.getStringExtra("nickName");
				presenter.setNickName(nickName);
			}
			break;
		}
	}

	private void handleCropResult(Intent data) {
		// The crop intents started here ask for the bitmap back in the "data" extra; a null bundle
		// leaves the avatar unchanged.
		Bundle bundle = data.getExtras();
		if (bundle != null) {
			Bitmap bm = (Bitmap) bundle.getParcelable("data");
			presenter.setAvatar(bm);
		}
	}

	private void cropPhoto() {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(photoUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 220);
			intent.putExtra("outputY", 220);
			// With return-data set, the cropped bitmap comes back inside the result intent instead
			// of a file.
			intent.putExtra("return-data", true);
			// Reusing RESULT_ALBUM routes camera and album crops to the same handleCropResult
			// path.
			startActivityForResult(intent, RESULT_ALBUM);
		} catch (ActivityNotFoundException e) {
			ToastUtils.showToast("系统相册错误", this);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back finishes without setResult, so the caller gets the default cancelled result.
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
