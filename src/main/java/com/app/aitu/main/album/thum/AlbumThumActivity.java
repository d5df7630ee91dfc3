/*
 * Shows the album list screen: initViews builds a controller on the given view, which then runs
 * the grid, title bar and clicks, while the activity itself only handles the back key.
 */
package com.app.aitu.main.album.thum;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.app.aitu.R;
import com.app.aitu.main.BaseActivity;

/**
 * 相册列表
 */
public class AlbumThumActivity extends BaseActivity
{
	public static final String IMAGE_LIST_KEY = "imagelist";
	private AlbumThumController controller;
	private Handler handler;


	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_album_thum;
	}

	@Override
	protected int getLoadingTargetId()
	{
		return 0;
	}

	@Override
	protected void initViews(View parentView, Bundle savedState)
	{
		setupController(parentView, savedState);
	}

	@Override
	protected void initData(Bundle bundle)
	{

	}

	private void setupController(View parentView, Bundle savedState)
	{
		handler = new Handler();
		controller = new AlbumThumController(this, parentView, handler);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press finishes the screen; repeated events from a held key go on to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
