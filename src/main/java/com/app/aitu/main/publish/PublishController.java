/*
 * Drives the publish screen's views: a title bar whose right-hand send button appears once there
 * is text, an editor whose contents are kept in content, and a grid of chosen photos backed by the
 * application's bitmap cache. Grid taps open either a camera/album picker sheet or an image detail
 * screen. Camera output goes to a file whose path is kept until onCameraResult adds it to the
 * application's string list. Pressing send shows a non-cancelable dialog and hands the text and
 * bitmaps to the shared PublishSender. Its reply reaches PublishResponseHandler, which dispatches
 * EVENT_TAG on success for the hosting activity.
 */
package com.app.aitu.main.publish;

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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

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

public class PublishController extends EventDispatcher implements	TextWatcher , View.OnClickListener,AdapterView.OnItemClickListener,OnOperItemClickL{
	
	private GridView						photoGrid;
	private PublishImageAdapter						photoAdapter;
	private TextView						sendButton;
	private EditText						contentEdit;
	private String                          content;
	private boolean hasText,wasTyped;
	private ActionSheetDialog actionSheet;
	RemindDialog						loadingDialog;
	
	private TitleBar						titleBar;
	private String               hintText;
	
	/**
	 * Created with the controller and reused for every send; it dismisses loadingDialog and
	 * reports the server result.
	 */
	private AsyncHttpResponseHandler	uploadCallback		= new PublishResponseHandler(this);
	
	public FragmentActivity					activity;
	private View					rootView;
	private  Handler handler;
	private   LtwApplication				app;
	
	/**
	 * Event type dispatched after a successful upload; PublishActivity listens for it and
	 * finishes.
	 */
	public static final String      EVENT_TAG			= "lovefg";
	
	/**
	 * Request codes matched in PublishActivity.onActivityResult; the image detail screen is also
	 * started with 1, so returning from it runs onSelectResult.
	 */
	public static final int			TAKE_PICTURE	= 0;
	public static final int			TAKE_SELECT		= 1;
	
	/**
	 * Target file of the latest camera request, set in takePicture and read in onCameraResult.
	 */
	private String                photoPath = "";
	
	
	public PublishController(Context cons,View rootView,Handler handler,String hintText){
		super();
		// The context must be a FragmentActivity or this cast throws.
		this.activity = (FragmentActivity)cons;
		this.rootView = rootView;
		this.handler = handler;
		this.app = LtwApplication.getInstance();
		//提示语
		this.hintText = hintText;
		initViews();
	}
	
	
	
	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("对Ta说").setLeftIcon(R.drawable.titlebar_noscroll_left_btn).setRightText("发送").setLeftClickListener(this).setRightClickListener(this).build();
		sendButton =(TextView) titleBar.findRightTextView(rootView);
		sendButton.setVisibility(View.GONE);
	}

	private void initViews() {
		
		initTitleBar();
		
		contentEdit =(EditText) rootView.findViewById(R.id.publish_ed);
		//如果提示语不为空
		if (!DataUtils.isNullOrEmpty(hintText)) {
			sendButton.setVisibility(View.VISIBLE);
			contentEdit.setText(hintText);
			// The text listener is attached only further down, so this setText does not reach
			// onTextChanged and content is set here directly. hasText stays false, so
			// setHintVisible leaves the button alone until the user types.
			content = hintText;
		}
		
		photoGrid =(GridView) rootView.findViewById(R.id.publish_gridview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		photoAdapter = new PublishImageAdapter(activity, app.getBitmapCache(), handler);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(this);
		
		sendButton.setOnClickListener(this);
		contentEdit.addTextChangedListener(this);
		
		loadingDialog = new RemindDialog(activity,this,1);
		loadingDialog.setCancelable(false);
		
		
	}



	@Override
	public void onClick(View v) {
		  switch (v.getId()) {
		case R.id.titlebar_iv_left:
             //返回上一层
			activity.finish();
			break;
		case R.id.titlebar_tv_right:
			// Without a network only a toast is shown and the dialog stays hidden.
			if (NetUtils.isNetworkAvailable(activity)) {
				//显示进度条
				loadingDialog.show();
				//完成发送
				PublishSender.getInstance(activity).send(activity, AppUtils.longToString(UserPrefs.getUserId(activity)), content, app.getBitmapCache(), uploadCallback);
			}else {
				ToastUtils.showToast("网络异常", activity);
			}
		default:
			break;
		}
		
	}



	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The adapter's last cell, one past the cached bitmaps, opens the picker. With 3 bitmaps,
		// for example, positions 0 to 2 open the detail screen with that index and position 3
		// opens the sheet.
		if (arg2 == app.getBitmapCache().size()) {
			actionSheet =  DialogFactory.showPhotoPickerSheet(this.activity, this);
		}else {
			 Intent intent = new Intent(activity, ImageDetailActivity.class);
             intent.putExtra("ID", arg2);
             activity.startActivityForResult(intent, 1);
		}
	}
	
	public void takePicture() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.setAction( MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer sb = new StringBuffer();
        // Pictures go to a MyPicture folder on external storage when it is mounted, otherwise
        // under the system root directory; the folder is created if absent.
        if (StorageUtils.isExternalStorageMounted()) {
            sb.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        } else {
            File file = Environment.getRootDirectory();
            String path = file.getPath();
            sb.append(path + "/MyPicture/");
        }
        File saveDir = new File(sb.toString());
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // The file name is the current time in milliseconds, so successive shots get distinct
        // files.
        File imageFile = new File(saveDir, "" + (String.valueOf(System.currentTimeMillis())) + ".jpg");
        photoPath = imageFile.getPath();

        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        activity.startActivityForResult(getImageByCamera, TAKE_PICTURE);
    }
	


	public void onSelectResult() {
		 photoAdapter.refresh();
		 setHintVisible(true);
		
	}
	
	public void refreshGrid(){
		photoAdapter.reload();
	}

	public void onCameraResult(int resultCode) {
		// A shot is added only on RESULT_OK (-1) and only while fewer than 9 items are held. With
		// 9 already, the new photo is dropped, though the send button check still runs.
		if (app.getStringItems().size() < 9 && resultCode == -1) {
            app.getStringItems().add(photoPath);
            photoAdapter.reload();
        }
		setHintVisible(true);
	}



	@Override
	public void afterTextChanged(Editable arg0) {
		
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}



	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 // Kept current on every change; this is the text that send passes to PublishSender.
		 content =s.toString();
		 // Once the text is empty the send button is hidden; hasText is cleared after that, as
		 // setHintVisible acts only while it is set.
		 if (s.length() == 0) {
		    setHintVisible(false);
			hasText = false;
			wasTyped = false;
		} else {
			if (!wasTyped) {
				hasText = true;
				setHintVisible(true);
			} else {
				wasTyped = true;
			}
		}
		
	}



	@Override
	public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the camera. Any other item opens the album without a result, so its picks
		// reach the grid through the reload in PublishActivity.onRestart.
		if (position ==0) {
			takePicture();
		}else {
            Intent intent = new Intent(activity,AlbumThumActivity.class);
			activity.startActivity(intent);
		}
		actionSheet.dismiss();
		
	}
	
	/**
	 * 改变发送按钮是否显示
	 * @param isVisible 为true显示 否则不显示
	 */
	public void setHintVisible(boolean isVisible) {
		// Both branches act only when hasText is set; hiding uses INVISIBLE, unlike the GONE set
		// in initTitleBar.
		if (isVisible) {
			if (!sendButton.isShown()&&hasText) {
				sendButton.setVisibility(View.VISIBLE);
			}			
		} else {
			if (sendButton.isShown()&&hasText) {
				sendButton.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	

}
