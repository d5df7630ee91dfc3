/*
 * Registration-completion screen. It builds a CompleteInfoController from the intent extras and
 * listens to that controller and to the RegisterApi singleton. When the controller raises photo or
 * album events, the activity starts the camera, crop or gallery activities, routes their results
 * back and passes the cropped bitmap to controller.setAvatar. When the controller dispatches the
 * registration result, the activity either opens LoginActivity with the credentials or shows the
 * error in a toast. onDestroy removes the listeners added in initControllers and recycles the
 * avatar bitmap.
 */
package com.app.aitu.main.completeinfo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.telnelio.config.ActivityStack;
import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.http.VolleyManager;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.login.LoginActivity;

import java.io.File;
import com.telnelio.pro.utils.AppConstants;

/**
 * @ClassName CompleteInfoActivity
 * @Description 完善用戶資訊
 */
public class CompleteInfoActivity extends BaseActivity implements EventListener {

    private CompleteInfoController controller;
    /**
     * Request codes for startActivityForResult. The crop step after a camera shot also uses
     * RESULT_ALBUM, so every cropped bitmap arrives through handleCropResult.
     */
    public static final int RESULT_PHOTO = 1;
    public static final int RESULT_ALBUM = 2;
    /**
     * Set by openCamera and read later by cropPhoto, so the crop step depends on openCamera having
     * run earlier in this same instance.
     */
    private Uri photoUri;
    private RegisterApi registerApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected int getLoadingTargetId() {
        return R.id.complete_containers_target;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initControllers(view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    private void initControllers(View view) {
        // getExtras() must not return null, because the controller reads mobile, authCode and
        // password from it right away.
        controller = new CompleteInfoController(this, view, getIntent().getExtras());
        registerApi = RegisterApi.getInstance(this);
        controller.addListener(CompleteInfoController.EVENT_PHOTO, this);
        controller.addListener(CompleteInfoController.EVENT_ALBUM, this);
        controller.addListener(CompleteInfoController.EVENT_RE_SUCCESS, this);
        // Events of these two RegisterApi types match no branch in onEvent, so they arrive but
        // change nothing.
        registerApi.addListener(RegisterApi.EVENT_GET_JSON, this);
        registerApi.addListener(RegisterApi.EVENT_GET_JSON_ERROR, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once this runs, the stored avatar bitmap can no longer be drawn or uploaded.
        controller.recycleAvatar();
        controller.removeListener(CompleteInfoController.EVENT_PHOTO, this);
        controller.removeListener(CompleteInfoController.EVENT_ALBUM, this);
        controller.removeListener(CompleteInfoController.EVENT_RE_SUCCESS, this);
        registerApi.removeListener(RegisterApi.EVENT_GET_JSON, this);
        registerApi.removeListener(RegisterApi.EVENT_GET_JSON_ERROR, this);
    }

    @Override
    public void onEvent(Event event) {
        String type = event.getType();
        if (type.equals(CompleteInfoController.EVENT_PHOTO)) {
            openCamera();
        } else if (type.equals(CompleteInfoController.EVENT_ALBUM)) {
            openAlbum();
        } else if (type.equals(CompleteInfoController.EVENT_RE_SUCCESS)) {
            // The data comes from UserInfoEntity.parseInfo in RegisterResponseHandler. Comparing
            // getmCode with AppConstants.OK_CODE decides between success and failure.
            UserInfoEntity info = (UserInfoEntity) event.getData();
            if (AppConstants.OK_CODE.equals(info.getmCode())) {
                controller.dismissLoading();
                // ActivityStack's finishAllActivities runs before LoginActivity starts. The extras
                // carry type 0 plus the mobile number and password the controller read from this
                // screen's intent.
                ActivityStack.getInstance().finishAllActivities();
                Intent intent = new Intent();
                intent.putExtra("type", 0);
                intent.putExtra("mobile", controller.getMobile());
                intent.putExtra("password", controller.getPassword());
                intent.setClass(CompleteInfoActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                controller.dismissLoading();
                String mMsg = "注册失败";
                // Uses the fixed failure text when the server's error field is null or empty.
                if (!DataUtils.isNullOrEmpty(info.getmError())) {
                    mMsg = info.getmError();
                }
                ToastUtils.showToast(mMsg, CompleteInfoActivity.this);
            }
        }
    }

    private void openCamera() {
        // A new name for each shot, built from the current time in milliseconds
        // (pic_<millis>.jpg), inside VolleyManager's cache directory.
        File imgPath = new File(VolleyManager.getCacheDir(getApplicationContext()), "pic_"
                + String.valueOf(System.currentTimeMillis()) + ".jpg");
        photoUri = Uri.fromFile(imgPath);
        Intent intent = AppUtils.createCaptureIntent(photoUri);
        startActivityForResult(intent, RESULT_PHOTO);
    }

    private void openAlbum() {
        try {
            // The arguments go to AppUtils.createCropIntent unchanged. The result returns under
            // RESULT_ALBUM and is handled by handleCropResult.
            Intent intent = AppUtils.createCropIntent(220, 220, 1, 1, null);
            startActivityForResult(intent, RESULT_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("系统相册错误", CompleteInfoActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, requestCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or crop, are ignored and leave
        // the current avatar as it was.
        switch (requestCode) {
            case RESULT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto();
                }
                break;
            case RESULT_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    handleCropResult(data);
                }
                break;
        }
    }

    private void handleCropResult(Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            // Because return-data is set, the bitmap comes back in the "data" extra. If the extras
            // bundle is missing, the avatar stays unchanged.
            Bitmap bitmap = extras.getParcelable("data");
            controller.setAvatar(bitmap);
        }
    }

    private void cropPhoto() {
        try {
            // Crops the saved camera file to a 1:1 square of 220 by 220 pixels and asks for the
            // bitmap in the result rather than a file.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 220);
            intent.putExtra("outputY", 220);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, RESULT_ALBUM);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("系统相册错误", CompleteInfoActivity.this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always finishes this screen and consumes the event. Other keys get the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
