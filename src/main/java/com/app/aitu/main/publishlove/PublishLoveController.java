/*
 * Runs the publish screen: it wires the title bar, the public/private choice, the text field and
 * the image grid, and tracks three flags that decide when the publish button shows. Images live in
 * two lists on the application object: photo paths, and a bitmap cache that the grid displays and
 * publish uploads. The publish button sends content, secretFlag and the bitmaps through
 * PublishLoveManager. PublishResponseHandler then dismisses the loading dialog and, on success,
 * dispatches SHOW_LOVE_TAG. Camera and detail screens return under TAKE_PICTURE and TAKE_SELECT,
 * so the activity must route them to onCameraResult and onAlbumSelected.
 */
package com.app.aitu.main.publishlove;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnelio.config.LtwApplication;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.DialogFactory;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.StorageUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.R;
import com.app.aitu.main.adapter.PublishImageAdapter;
import com.app.aitu.main.album.detail.ImageDetailActivity;
import com.app.aitu.main.album.thum.AlbumThumActivity;
import com.app.aitu.main.customeview.RemindDialog;
import com.app.aitu.main.customeview.TitleBar;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;

public class PublishLoveController extends EventDispatcher implements
        TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, OnOperItemClickL {

    // listener关键字
    public static final String SHOW_LOVE_TAG = "showlovefg";
    /**
     * Request codes shared with the activity's onActivityResult. TAKE_SELECT is also the message
     * what value that makes the handler call onAlbumSelected.
     */
    public static final int TAKE_PICTURE = 0;
    public static final int TAKE_SELECT = 1;

    public FragmentActivity activity;
    private LtwApplication app;
    private TitleBar titleBar;
    private ImageView publishButton;
    private View rootView;
    private LinearLayout checkContainers, publicLayout, privateLayout;
    private CheckBox tellCheckBox, noTellCheckBox;
    private EditText contentEditText;
    private GridView gridView;
    private PublishImageAdapter imageAdapter;
    private boolean imagesChanged, textChanged, typeSelected;
    private boolean suppressTextEvent;
    private ActionSheetDialog actionSheet;
    private Handler handler;
    /**
     * Path of the file the last takePhoto asked the camera to write; onCameraResult adds it to the
     * shared path list.
     */
    private String imagePath = "";

    /**
     * 分别为内容和公秘密标识,进行发布要用到的两个字段
     */
    private String content, secretFlag = "0";

    RemindDialog loadingDialog;
    /**
     * One handler serves every publish tap; it keeps this controller to reach the loading dialog
     * and the activity, and to dispatch the result event.
     */
    private AsyncHttpResponseHandler responseHandler = new PublishResponseHandler(
            this);

    public PublishLoveController(Context activity, View rootView,
                                 Handler handler) {
        super();
        // The cast needs the passed context to be a FragmentActivity; any other context makes
        // construction throw ClassCastException.
        this.activity = (FragmentActivity) activity;
        this.rootView = rootView;
        this.handler = handler;
        app = LtwApplication.getInstance();
        initViews();
    }

    protected void resetFlags() {
        imagesChanged = false;
        textChanged = false;
        typeSelected = false;
        suppressTextEvent = false;
    }

    private void initTitleBar() {
        titleBar = new TitleBar(rootView);
        titleBar.setTitle("秀恩爱").setLeftImageResource(R.drawable.titlebar_noscroll_left_btn)
                .setRightImageResource(R.drawable.titlebar_noscroll_back_right_btn)
                .setLeftClickListener(this).setRightClickListener(this).build();
        // The title bar's right image is the publish button, which initViews hides until a flag is
        // set.
        publishButton = (ImageView) titleBar.getRightImageView(rootView);
    }

    private void initViews() {
        initTitleBar();
        checkContainers = (LinearLayout) rootView
                .findViewById(R.id.publish_love_check_containers);
        // The public/private choice is shown only when the stored love user id is not -1.
        if (-1 != UserPrefs.getLoveUserId(activity)) {
            checkContainers.setVisibility(View.VISIBLE);
        } else {
            checkContainers.setVisibility(View.GONE);
        }
        publicLayout = (LinearLayout) rootView
                .findViewById(R.id.publish_love_con);
        privateLayout = (LinearLayout) rootView
                .findViewById(R.id.publish_love_no_con);
        publicLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
        tellCheckBox = (CheckBox) rootView.findViewById(R.id.publish_love_tell);
        noTellCheckBox = (CheckBox) rootView
                .findViewById(R.id.publish_love_no_tell);
        contentEditText = (EditText) rootView
                .findViewById(R.id.publish_love_tvx);
        contentEditText.addTextChangedListener(this);
        gridView = (GridView) rootView.findViewById(R.id.publish_love_gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter shows the application's bitmap cache, the same list that publish uploads,
        // and receives the activity's handler.
        imageAdapter = new PublishImageAdapter(activity, app.getBitmapCache(), handler);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(this);
        publishButton.setVisibility(View.GONE);
        publishButton.setOnClickListener(this);
        rootView.findViewById(R.id.love_publish__camera).setOnClickListener(this);
        rootView.findViewById(R.id.love_publish__Photo).setOnClickListener(this);

        // The tags mirror the secretFlag values set in onClick: "0" for the public option and "1"
        // for the private one.
        tellCheckBox.setTag("0");
        noTellCheckBox.setTag("1");
        // 初始化遮罩
        loadingDialog = new RemindDialog(activity, this, 1);
        // Not cancelable, so the loading mask stays until the response handler dismisses it on
        // success or failure.
        loadingDialog.setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_love_con:
                tellCheckBox.setChecked(true);
                noTellCheckBox.setChecked(false);
                // secretFlag is sent as isSecret; choosing either option also sets typeSelected.
                secretFlag = "0";
                contentEditText.setHint("向世界大声说出你们的爱……");
                typeSelected = true;
                setPublishButtonVisible(true);
                break;
            case R.id.publish_love_no_con:
                tellCheckBox.setChecked(false);
                noTellCheckBox.setChecked(true);
                secretFlag = "1";
                contentEditText.setHint("说出你的悄悄话……");
                typeSelected = true;
                setPublishButtonVisible(true);
                break;

            case R.id.titlebar_iv_left:

                activity.finish();

                break;
            case R.id.titlebar_iv_right:
                // Publishing needs a network and non-empty content. The text comes from the
                // content field kept by onTextChanged and is not read from the EditText here.
                // Images are optional and come from the bitmap cache.
                if (NetUtils.isNetworkAvailable(activity)) {
                    if (!DataUtils.isNullOrEmpty(content)) {
                        // Shown before the request starts; PublishResponseHandler dismisses it in
                        // both onSuccess and onFailure.
                        loadingDialog.show();
                        PublishLoveManager.getInstance(activity).publish(
                                activity,
                                AppUtils.longToString(UserPrefs
                                        .getUserId(activity)), content,
                                secretFlag, app.getBitmapCache(), responseHandler);

                    } else {
                        ToastUtils.showToast(
                                "输入内容不能为空", activity);
                    }
                } else {
                    ToastUtils.showToast(
                            "网络异常", activity);
                }
                break;
            case R.id.love_publish__camera:
                this.takePhoto();
                break;
            // 跳转到相薄
            case R.id.love_publish__Photo:
                Intent it1 = new Intent(activity, AlbumThumActivity.class);
                // Started without a request code, so this path never reaches onActivityResult.
                activity.startActivity(it1);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A position equal to the bitmap count is treated as the add cell. With 3 bitmaps,
        // positions 0 to 2 open the detail screen with ID set to the position, and position 3
        // opens the camera/album sheet.
        if (position == app.getBitmapCache().size()) {
            actionSheet = DialogFactory.showPhotoPickerSheet(activity, this);

        } else {
            Intent it = new Intent(activity, ImageDetailActivity.class);
            it.putExtra("ID", position);
            // The detail screen returns under TAKE_SELECT, which makes the activity call
            // onAlbumSelected.
            activity.startActivityForResult(it, TAKE_SELECT);
        }
    }

    public void takePhoto() {

        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

        StringBuffer sBuffer = new StringBuffer();

        // Photos go to MyPicture on external storage when it is mounted, otherwise under the
        // system root directory; the folder is created if missing.
        if (StorageUtils.isExternalStorageMounted()) {
            String path = Environment.getExternalStorageDirectory()
                    + "/MyPicture/";
            sBuffer.append(path);
        } else {
            File dir = Environment.getRootDirectory();
            String path = dir.getPath();
            sBuffer.append(path + "/MyPicture/");
        }

        File photoPath = new File(sBuffer.toString());
        if (!photoPath.exists()) {
            photoPath.mkdirs();
        }

        String photoName = String.valueOf(System.currentTimeMillis());
        StringBuffer photoSB = new StringBuffer();
        photoSB.append(photoName).append(".jpg");
        File photoFile = new File(photoPath, photoSB.toString());
        // Stored before the camera starts because onCameraResult receives only the result code,
        // not the result intent, and uses this path instead.
        imagePath = photoFile.getPath();
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(photoFile));

        activity.startActivityForResult(openCameraIntent, TAKE_PICTURE);

    }

    public void onAlbumSelected() {
        // Refreshes the grid and counts as an image change; the result code is not checked.
        imageAdapter.refresh();
        imagesChanged = true;
        setPublishButtonVisible(true);
    }

    // 重新加载适配器
    public void reloadImages() {
        imageAdapter.reload();
    }

    public void onCameraResult(int resultCode) {
        // The photo is added only while fewer than 9 paths are stored. With 9 already stored, a
        // new shot is ignored even on RESULT_OK.
        if (app.getStringItems().size() < 9) {
            if (resultCode == activity.RESULT_OK) {
                app.getStringItems().add(imagePath);
                imageAdapter.reload();
                imagesChanged = true;
                setPublishButtonVisible(true);
            }
        }
    }

    public void setPublishButtonVisible(boolean shouldShow) {
        if (shouldShow) {
            if (!publishButton.isShown()
                    && (imagesChanged || textChanged || typeSelected)) {
                publishButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding happens only when the button is shown and all three flags are true; otherwise
            // the button keeps its state.
            if (publishButton.isShown()) {
                if (imagesChanged && textChanged && typeSelected) {
                    publishButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
        // Sheet item 0 takes a photo; any other item opens the album thumbnails.
        if (position == 0) {

            takePhoto();
        } else {
            Intent it = new Intent(activity, AlbumThumActivity.class);
            activity.startActivity(it);

        }
        actionSheet.dismiss();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // content always holds the full current text, so publish sends what is typed at that
        // moment.
        content = s.toString();
        // count is the number of characters just inserted. Zero means the change only removed
        // text, for example a backspace, which clears textChanged.
        if (count == 0) {
            textChanged = false;
            setPublishButtonVisible(false);
            suppressTextEvent = false;
        } else {
            if (!suppressTextEvent) {
                textChanged = true;
                setPublishButtonVisible(true);
            } else {
                suppressTextEvent = true;
            }
        }
    }
}
