/*
 * Drives the album picker screen. It builds the title bar and fills a grid with the
 * ImageSourceEntity list from the launching intent's imagelist extra. On confirm it copies the
 * chosen paths into application-wide state. Selection itself happens in ImageGridAdapter and
 * ThumbnailClickListener, which record each chosen path in the application's key-value cache.
 * saveSelected later reads that cache.
 */
package com.app.aitu.main.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telnelio.config.LtwApplication;
import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ImageSelector;
import com.app.aitu.R;
import com.app.aitu.main.customeview.TitleBar;
import com.app.aitu.main.imageload.GlideScrollListener;
import com.app.aitu.main.publish.entity.ImageSourceEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumPickerController extends EventDispatcher implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	public FragmentActivity activity;
	private View rootView;
	private Handler handler;
	private ImageGridAdapter adapter;
	private GridView gridView;
	private ImageSelector imageSelector;
	private List<ImageSourceEntity> items;
	private TitleBar titleBar;
	private LtwApplication app;

	public AlbumPickerController(Context context, View rootView,
			Handler messageHandler, Bundle savedInstanceState) {
		activity = (FragmentActivity) context;
		this.rootView = rootView;
		this.handler = messageHandler;
		this.app = LtwApplication.getInstance();
		initData();
	}

	private void initData() {
		initTitleBar();
		imageSelector = ImageSelector.getInstance();
		imageSelector.init(activity);
		// If the extra is absent, items is null and the adapter reports zero cells.
		items = (List<ImageSourceEntity>) activity.getIntent()
				.getSerializableExtra("imagelist");
		initGridView();
	}

	private void initTitleBar() {
		titleBar = new TitleBar(rootView);
		titleBar
				.setTitle("相册")
				.setLeftIcon(R.drawable.titlebar_noscroll_left_btn)
				.setRightIcon(R.drawable.titlebar_noscroll_back_right_btn)
				.setLeftClickListener(this).setRightClickListener(this).build();
	}

	private void initGridView() {
		gridView = (GridView) rootView
				.findViewById(R.id.image_grid_gridview);
		gridView.setOnScrollListener(new GlideScrollListener(activity, true, true));
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(activity, handler, items);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_iv_left:
			activity.finish();
			break;
		// The right icon confirms: selections are saved into the application before the screen
		// closes, while the left icon only finishes.
		case R.id.titlebar_iv_right:
			saveSelected();
			activity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Appends every value in the key-value cache, each an image path, to the application's string
	 * list. It does not check whether a path is already there, and it leaves the cache itself as
	 * is.
	 */
	private void saveSelected() {
		List<String> selList = new ArrayList<String>();
		for (Map.Entry<String, String> entry : app.getKeyValueCache()
				.entrySet()) {
			selList.add(entry.getValue().toString());
		}
		for (int i = 0; i < selList.size(); i++) {
			app.getStringItems().add(selList.get(i));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		adapter.notifyDataSetChanged();
	}

}
