/*
 * Album grid screen that hands its root view and an AlbumMessageHandler to an
 * AlbumPickerController, which does all grid and selection work. The handler is a field
 * initializer, so it already exists when initViews builds the controller and adapter.
 */
package com.app.aitu.main.album;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

public class ImageGridActivity extends BaseActivity {

	private Handler handler = new AlbumMessageHandler(this);
	private AlbumPickerController gridController;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_image_grid;
	}

	@Override
	protected int getLoadingTargetId() {
		return 0;
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		initView(rootView, savedInstanceState);
	}

	private void initView(View rootView, Bundle savedInstanceState) {
		gridController = new AlbumPickerController(this, rootView, handler,
				savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes directly and returns true to consume the key; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
