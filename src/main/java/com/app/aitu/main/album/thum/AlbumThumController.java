/*
 * Runs the album list screen: on construction it sets up the title bar, loads the image buckets
 * from ImageSelector and binds them to the grid through AlbumThumAdapter. Tapping a bucket opens
 * ImageGridActivity with that bucket's images and closes this screen; the left title button also
 * closes it.
 */
package com.app.aitu.main.album.thum;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ImageSelector;
import com.app.aitu.R;
import com.app.aitu.main.album.ImageGridActivity;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.imageload.GlideScrollListener;
import com.app.aitu.main.publish.entity.ImageBucketEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 相册分类
 */
public class AlbumThumController extends EventDispatcher implements View.OnClickListener, AdapterView.OnItemClickListener
{
	public static final String IMAGE_LIST_KEY = "imagelist";
	public FragmentActivity activity;
	private View rootView;
	private AlbumThumAdapter adapter;
	private List<ImageBucketEntity> albums;
	private GridView gridView;
	ImageSelector albumHelper;
	private TitleBar titleBar;


	public AlbumThumController(Context context, View parentView, Handler handler)
	{
		activity = (FragmentActivity) context;
		rootView = parentView;
		setupViews();
	}

	private void setupViews()
	{
		setupTitleBar();
		albumHelper = ImageSelector.getInstance();
		// The selector is initialised with the activity before any buckets are read from it.
		albumHelper.init(activity);
		// Buckets must be loaded before the adapter is built, since the adapter keeps this list as
		// given.
		loadAlbums();
		gridView = (GridView) rootView.findViewById(R.id.album_thum_gridview);
		//滑动自动控制图片加载
		gridView.setOnScrollListener(new GlideScrollListener(activity, true, true));
		adapter = new AlbumThumAdapter(activity, albums);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void setupTitleBar()
	{
		titleBar = new TitleBar(rootView);
		titleBar.setTitle("相册列表").setLeftImage(R.drawable.titlebar_noscroll_left_btn).setLeftClickListener(this).setRightClickListener(this)
				.showBackButton();
	}

	/**
	 * 加载相册封面
	 */
	private void loadAlbums()
	{
		albums = albumHelper.getBucketList(false);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The left title icon closes the screen; any other id does nothing.
		case R.id.titlebar_iv_left:
			activity.finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, ImageGridActivity.class);
		// The bucket's image list goes as a Serializable extra under IMAGE_LIST_KEY, so its list
		// type must be Serializable or the cast throws.
		intent.putExtra(AlbumThumController.IMAGE_LIST_KEY, (Serializable) albums.get(position).imageList);
		activity.startActivity(intent);
		// Finishing removes this screen from the back stack, so going back from the grid does not
		// return here.
		activity.finish();
	}
}
