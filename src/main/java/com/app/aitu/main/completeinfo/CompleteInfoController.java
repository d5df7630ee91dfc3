/*
 * Holds the registration form's state and views. It reads mobile, authCode and password from the
 * arguments bundle, keeps the gender chosen through two checkboxes that behave as one choice, and
 * stores the avatar bitmap the activity sets. Tapping the avatar opens an action sheet, and each
 * pick is dispatched as EVENT_PHOTO or EVENT_ALBUM for the activity to handle. Submitting shows a
 * non-cancelable loading dialog and calls RegisterApi.register with responseHandler. That handler
 * hides the dialog and dispatches EVENT_RE_SUCCESS back through this dispatcher to its listeners.
 */
package com.app.aitu.main.completeinfo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telnelio.customeview.RoundImageView;
import com.telnelio.event.BasicEvent;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppConstants;
import com.telnelio.pro.utils.BitmapHelper;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.StorageUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class CompleteInfoController extends EventDispatcher implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        OnOperItemClickL {

    private FragmentActivity activity;
    public Context context;
    public static final String EVENT_PHOTO = "photo";
    public static final String EVENT_ALBUM = "album";
    /**
     * RegisterResponseHandler repeats this value as a literal, so both must change together.
     */
    public static final String EVENT_RE_SUCCESS = "re_success";
    private View rootView;
    private TitleBar titleBar;
    private RoundImageView avatarView;
    private ActionSheetDialog photoDialog;
    private RelativeLayout optionsLayout;
    private CheckBox manCheckBox;
    private CheckBox womanCheckBox;
    private EditText nameEdit;
    private Button submitButton;
    /**
     * Package-private so RegisterResponseHandler can dismiss it.
     */
    RemindDialog loadingDialog;
    /**
     * Bound to this controller, so the registration reply is dispatched to this controller's
     * listeners.
     */
    AsyncHttpResponseHandler responseHandler = new RegisterResponseHandler(this);
    /**
     * 1 means man and 2 means woman, as set in onCheckedChanged. If neither box is touched, the
     * default 1 is sent.
     */
    private String gender = "1";
    private Bundle arguments;
    private String nickName;
    private String channelId;
    /**
     * Stays null until setAvatar receives a bitmap. When it is null, register sends no avatar
     * file.
     */
    private Bitmap avatarBitmap;
    private String password;
    private String authCode;
    private String mobile;
    private ImageView titleImage;

    public CompleteInfoController(Context context, View rootView, Bundle arguments) {
        this.arguments = arguments;
        this.activity = (FragmentActivity) context;
        this.context = context;
        this.rootView = rootView;
        // Read once here and sent to register as registrationId.
        channelId = UserPrefs.getRegistrationId(this.context);
        initViews();
    }

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        // -1 is the ARGB int 0xFFFFFFFF, which is white.
        titleBar.setTitleRes(R.string.complete_info)
                .setTitleColor(-1)
                .setLeftImage(R.drawable.titlebar_noscroll_left_btn).setOnLeftClickListener(this)
                .setOnRightClickListener(this)
                .build();
        titleImage = (ImageView) titleBar.getImageView(rootView);
    }

    private void initViews() {
        initTitleBar();
        // arguments must be non-null. A missing key gives null, and that null is passed on to
        // register.
        mobile = arguments.getString("mobile");
        authCode = arguments.getString("authCode");
        password = arguments.getString("password");
        avatarView = (RoundImageView) rootView.findViewById(R.id.complete_headimg);
        manCheckBox = (CheckBox) rootView.findViewById(R.id.complete_man);
        womanCheckBox = (CheckBox) rootView.findViewById(R.id.complete_woman);
        nameEdit = (EditText) rootView.findViewById(R.id.complete_name);
        submitButton = (Button) rootView.findViewById(R.id.complete_complete);
        manCheckBox.setTag(AppConstants.GENDER_MAN);
        womanCheckBox.setTag(AppConstants.GENDER_WOMAN);
        manCheckBox.setOnCheckedChangeListener(this);
        womanCheckBox.setOnCheckedChangeListener(this);
        avatarView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Not cancelable, so once shown it closes only through dismissLoading or the response
        // handler.
        loadingDialog = new RemindDialog(context, this, 1);
        loadingDialog.setCancelable(false);
        titleImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_iv_left:
                activity.finish();
                break;
            case R.id.complete_headimg:
                // Kept so onOperItemClick can dismiss the sheet after a pick.
                photoDialog = DialogFactory.showPhotoPickerSheet(context, this);
                break;
            case R.id.complete_complete:
                submit();
                break;
        }
    }

    /**
     * 校验并提交数据
     */
    private void submit() {
        // The nickname must be non-empty and the network available. Otherwise a toast names the
        // problem and nothing is sent. A name made only of spaces passes TextUtils.isEmpty.
        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
            if (NetUtils.isNetworkAvailable(context)) {
                nickName = nameEdit.getText().toString();
                loadingDialog.show();
                // avatarBitmap may be null here. gender is always "1" or "2".
                RegisterApi.getInstance(context).register(context, mobile, authCode, nickName, password, gender, avatarBitmap, channelId, responseHandler);

            } else {
                ToastUtils.showToast("网络异常", context);
            }
        } else {
            ToastUtils.showToast("用户昵称不能为空", context);
        }
    }

    /**
     * When changed is true, the current visibility flips and makeVisible is ignored. Otherwise
     * makeVisible decides. Example: (false, true) shows the layout, and (true, any) hides it if it
     * is shown.
     */
    public void toggleOptions(boolean changed, boolean makeVisible) {
        if (changed) {
            if (optionsLayout.isShown()) {
                optionsLayout.setVisibility(View.GONE);
            } else {
                optionsLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (makeVisible) {
            optionsLayout.setVisibility(View.VISIBLE);
        } else {
            optionsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box sets the other to the opposite state, and that box's callback runs with the
        // inverse value. Checking man unchecks woman, whose callback re-sets man (no change, so no
        // further callback) and sets gender to 1. Control then returns here and sets 1 again. The
        // tags set in initViews must already exist when this runs.
        if (AppConstants.GENDER_MAN.equals(buttonView.getTag().toString())) {
            womanCheckBox.setChecked(!isChecked);
            gender = isChecked ? "1" : "2";
        } else {
            manCheckBox.setChecked(!isChecked);
            gender = isChecked ? "2" : "1";
        }
    }

    private void openCamera() {
        // With no external storage mounted, no event is sent. The catch handles an
        // ActivityNotFoundException if dispatch throws one.
        if (StorageUtils.isExternalStorageMounted()) {
            try {
                dispatch(new BasicEvent(EVENT_PHOTO));
            } catch (ActivityNotFoundException e1) {
                ToastUtils.showToast("没有相机可用", context);
            }
        } else {
            ToastUtils.showToast("没有相机可用", context);
        }
    }

    private void openAlbum() {
        dispatch(new BasicEvent(EVENT_ALBUM));
    }

    public void setAvatar(Bitmap bitmap) {
        // A null bitmap or a missing avatar view keeps the previous avatar. The raw bitmap is
        // stored for upload, and BitmapHelper.toCircleBitmap's result is what gets displayed.
        if (null != avatarView && null != bitmap) {
            avatarBitmap = bitmap;
            avatarView.setImageBitmap(BitmapHelper.toCircleBitmap(bitmap));
        }
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the camera entry. Any other position opens the album.
        if (position == 0) {
            openCamera();
        } else {
            openAlbum();
        }
        photoDialog.dismiss();
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public void dismissLoading() {
        // The isShowing check lets this run even after the response handler has already dismissed
        // the dialog.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void recycleAvatar() {
        // Skips null and already-recycled bitmaps, so a second call does nothing.
        if (null != avatarBitmap && !avatarBitmap.isRecycled()) {
            avatarBitmap.recycle();
        }
    }
}
