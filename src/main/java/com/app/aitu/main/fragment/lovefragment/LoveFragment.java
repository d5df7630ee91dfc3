/*
 * Shows a list screen fed by LoveDataLoader and LoveListController, reacting to named events from
 * both. initView registers this fragment for each event name and onDestroyView removes the same
 * set, while onEvent dispatches by name to binding, refresh, logout or screen-launch steps. The
 * first load runs from onLazyLoad with placeholders set through BaseFragment's mappings. Camera,
 * album, publish and secret-list screens are opened for result and routed in onActivityResult,
 * where a cropped bitmap goes to the controller and successful returns start a refresh.
 */
package com.app.aitu.main.fragment.lovefragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.telnelio.event.Event;
import com.telnelio.event.EventListener;
import com.telnelio.http.VolleyManager;
import com.telnelio.net.DensityUtils;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.NetUtils;
import com.telnelio.pro.utils.ToastUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.DataLoveEntity;
import com.app.aitu.main.dao.InfoEntity;
import com.app.aitu.main.fragment.BaseFragment;
import com.app.aitu.main.publish.PublishActivity;
import com.app.aitu.main.secretlist.SecretListActivity;

import java.io.File;
import com.telnelio.pro.utils.AppConstants;

public class LoveFragment extends BaseFragment implements View.OnClickListener, EventListener {

    private LoveListController pageController;
    private LoveDataLoader dataManager;

    /**
     * Request codes for startActivityForResult; RESULT_ALBUM also receives the crop of a camera
     * photo.
     */
    public static final int RESULT_PHOTO = 1;
    public static final int RESULT_ALBUM = 2;
    public static final int PUBLIC_LOVE_ALBUM = 3;
    public static final int PUBLIC_SECRET_LIST = 4;

    public static final String TITLE_KEY = "title";

    private Handler handler = new Handler();
    private Uri cameraUri;
    /**
     * Both listeners call loadData; retryListener serves the offline placeholder and
     * reloadListener the failed-load one.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
    private View containersView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getArgumentKey() {
        return "default";
    }

    @Override
    protected void initView(View view, int type) {
        // Assigned before the base class builds its loading helper, since getLoadingTargetView
        // returns this view.
        containersView = view.findViewById(R.id.show_love_containers);

        //数据的交互
        pageController = new LoveListController(getActivity(), view, handler, this);
        pageController.addListener("pub_album", this);

        dataManager = LoveDataLoader.getInstance(getActivity());
        pageController.addListener("photo", this);
        pageController.addListener("album", this);
        pageController.addListener("secret_list", this);

        // Every event name added here is removed again in onDestroyView, so a new name needs a
        // line in both places.
        dataManager.addListener("Get_JsonString", this);
        dataManager.addListener("Get_JsonString_Error", this);
        dataManager.addListener("login_JsonString", this);
        dataManager.addListener("login_JsonString_Error", this);
        dataManager.addListener("Get_btom_JsonString", this);
        dataManager.addListener("Get_btom_JsonString_Error", this);
        dataManager.addListener("push_JsonString", this);
    }

    @Override
    protected void onLazyLoad() {
        loadData();
    }

    final void loadData() {

        // Online, setLeftText shows the loading placeholder before requesting data; offline,
        // setRightClickListener shows the network-error placeholder whose click calls loadData
        // again.
        if (NetUtils.isNetworkAvailable(getActivity())) {

            setLeftText("正在加载中...");
            LoveDataLoader.getInstance(context).requestInitData();

        } else {
            setRightClickListener(retryListener);
        }
    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected View getLoadingTargetView() {
        return containersView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_love;
    }

    @Override
    public void onEvent(Event event) {
        String evtName = event.getType();
        if (evtName.equals("Get_JsonString")) {
            // A pull refresh is ended here; otherwise the response belongs to the first load and
            // its loading placeholder is cleared. true here and false for Get_btom_JsonString
            // below tell bindLoveInfo which request the data came from.
            if (pageController.isRefreshing()) {
                pageController.setRefreshing(false);
            } else {
                hideRightButton();
            }
            DataLoveEntity obj = (DataLoveEntity) event
                    .getData();
            // An unauthorized code shows the server message and logs out instead of binding; the
            // bottom and push responses use the same check.
            if (AppConstants.UNAUTHORIZED_CODE.equals(obj.getCode())) {
                ToastUtils
                        .showToast(obj.getMsg(),getActivity());
                AppUtils.logout(getActivity());
            } else {
                pageController.bindLoveInfo(obj, true);
            }
        } else if (evtName.equals("Get_JsonString_Error")) {
            // Failure during a refresh only stops the refresh indicators; failure of the first
            // load shows the empty placeholder with reloadListener, whose click calls loadData.
            if (pageController.isRefreshing()) {
                pageController.stopRefreshing();
                pageController.setRefreshing(false);
            } else {
                setTitleWithAction(null, reloadListener);
            }
        } else if (evtName.equals("photo")) {
            // Controller events open the camera, album, publish and secret-list screens.
            openCamera();
        } else if (evtName.equals("album")) {
            openAlbum();
        } else if (evtName.equals("login_JsonString")) {
            // 不做处理
        } else if (evtName.equals("login_JsonString_Error")) {
            LoveDataLoader.getInstance(context).requestInitData();
        } else if (evtName.equals("pub_album")) {
            openPublish();
        } else if (evtName.equals("push_JsonString")) {
            InfoEntity obj = (InfoEntity) event.getData();
            // OK refreshes the list; other codes show the server message, or the fixed fallback
            // text when the message is null.
            if (AppConstants.OK_CODE.equals(obj.getCode())) {
                pageController.startRefreshing();
            } else if (AppConstants.UNAUTHORIZED_CODE.equals(obj.getCode())) {
                ToastUtils
                        .showToast(obj.getMsg(),getActivity());
                AppUtils.logout(getActivity());
            } else {
                ToastUtils.showToast(obj.getMsg() == null ? "通知失败"
                        : obj.getMsg(),getActivity());
            }

        } else if (evtName.equals("secret_list")) {
            openSecretList();
        } else if (evtName.equals("Get_btom_JsonString")) {
            DataLoveEntity obj = (DataLoveEntity) event.getData();
            if (AppConstants.UNAUTHORIZED_CODE.equals(obj.getCode())) {
                ToastUtils
                        .showToast(obj.getMsg(),getActivity());
                AppUtils.logout(getActivity());
            } else {
                pageController.bindLoveInfo(obj, false);
            }
        } else if (evtName.equals("Get_btom_JsonString_Error")) {
            // A failed bottom request only stops the refresh indicator, with no placeholder
            // change.
            pageController.stopRefreshing();
        }
    }

    private void openSecretList() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SecretListActivity.class);
        startActivityForResult(intent, PUBLIC_SECRET_LIST);
    }

    private void openPublish() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), PublishActivity.class);
        startActivityForResult(intent, PUBLIC_LOVE_ALBUM);
    }

    private void openAlbum() {
        try {

            // Unlike cropPhoto, the 220 values are passed to createCropIntent without dp
            // conversion.
            Intent intent = AppUtils.createCropIntent(220, 220, 1, 1, null);
            startActivityForResult(intent, RESULT_ALBUM);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showToast("系统相册错误",getActivity());
        }
    }

    private void openCamera() {
        // The file is named from the current time inside the Volley cache dir; its URI is kept in
        // a field because cropPhoto needs it after the camera returns.
        cameraUri = Uri
                .fromFile(new File(VolleyManager.getCacheDir(getActivity()), "pic_"
                        + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        Intent cameraIntent = AppUtils.createCaptureIntent(cameraUri);
        startActivityForResult(cameraIntent, RESULT_PHOTO);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes exactly the listeners registered in initView, after stopping the controller's
        // animation.
        pageController.cancelAnimation();
        pageController.removeListener("pub_album", this);
        dataManager.removeListener("Get_JsonString", this);
        dataManager.removeListener("Get_JsonString_Error", this);
        pageController.removeListener("photo", this);
        pageController.removeListener("album", this);
        pageController.removeListener("secret_list", this);
        dataManager.removeListener("login_JsonString", this);
        dataManager.removeListener("login_JsonString_Error", this);
        dataManager.removeListener("Get_btom_JsonString", this);
        dataManager.removeListener("Get_btom_JsonString_Error", this);
        dataManager.removeListener("push_JsonString", this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            // Camera result goes to cropping the saved photo; album picks and crops both arrive as
            // RESULT_ALBUM.
            case RESULT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    cropPhoto();
                }
                break;
            case RESULT_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    handleCropResult(intent);
                }
                break;
            case PUBLIC_LOVE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    pageController.startRefreshing();
                }
                break;
            case PUBLIC_SECRET_LIST:
                if (resultCode == Activity.RESULT_OK) {
                    pageController.startRefreshing();
                }
                break;
            // Request code 5 is handled like the publish and secret-list codes: a successful
            // return starts a refresh.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    pageController.startRefreshing();
                }
                break;
            default:
                break;
        }
    }

    private void handleCropResult(Intent data) {
        // Reads the bitmap the crop activity returned under "data"; with no extras nothing is set.
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            pageController.setHeadImage(photo);
        }
    }

    private void cropPhoto() {
        try {
            // Crops the camera file to a square of 220 dp converted to pixels and asks for the
            // bitmap back in the result, sent under RESULT_ALBUM so handleCropResult processes it;
            // a device without a crop activity gets a toast.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(cameraUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", DensityUtils.dip2px(getActivity(), 220.0F));
            intent.putExtra("outputY", DensityUtils.dip2px(getActivity(), 220.0F));
            intent.putExtra("return-data", true);
            startActivityForResult(intent, RESULT_ALBUM);
        } catch (ActivityNotFoundException exception) {
            ToastUtils.showToast("系统相册错误",getActivity());
        }
    }

    @Override
    public void onClick(View v) {

    }

}
