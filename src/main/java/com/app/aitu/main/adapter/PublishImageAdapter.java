/*
 * Grid adapter for the images being attached to a post. Cells draw bitmaps from the
 * application-wide bitmap cache, followed by one trailing add-picture tile. reload starts a
 * LoadBitmapsRunnable on a new thread, which fills that cache and then signals the handler passed
 * to the constructor. getCount and getItem use the bitmaps list given to the constructor, while
 * getView reads the shared cache.
 */
package com.app.aitu.main.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telnelio.config.LtwApplication;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.app.aitu.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class PublishImageAdapter extends BaseAdapter {

	private List<Bitmap> bitmaps;

	private FragmentActivity activity;

	Handler handler;

	private boolean editable;

	/**
	 * -1 means no cell is selected; this class only stores and returns the value.
	 */
	private int selectedPosition = -1;

	LtwApplication app;

	@Override
	public Object getItem(int position) {
		return getBitmap(position);
	}

	public PublishImageAdapter(FragmentActivity activity, List<Bitmap> bitmaps, Handler loadImageHandler) {
		this.activity = activity;
		this.handler = loadImageHandler;
		this.bitmaps = bitmaps;
		app = LtwApplication.getInstance();
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/**
	 * 重新加载数据
	 */
	public void reload() {
		loadImages();
	}

	/**
	 * 刷新图片适配器
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The extra slot holds the add-picture tile after the last image, so an empty list gives a
		// count of 1.
		return bitmaps.size() + 1;
	}

	public Bitmap getBitmap(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder imageHolder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.love_publish_act_item, null);
			imageHolder = new ImageHolder();
			imageHolder.image = (ImageView) convertView.findViewById(R.id.love_publish_grid_image);
			convertView.setTag(imageHolder);
		} else {
			imageHolder = (ImageHolder) convertView.getTag();
		}
		imageHolder.image.setVisibility(View.VISIBLE);
		// The cell whose position equals the cache size is the add tile. At position 9 that tile
		// is hidden, so once nine images are cached no add tile shows.
		if (position == app.getBitmapCache().size()) {
			Glide.with(activity).load(R.drawable.icon_addpic_unfocused).into(imageHolder.image);
			if (position == 9) {
				imageHolder.image.setVisibility(View.GONE);
			}
		} else {
			// Each cached bitmap is turned into JPEG bytes, and Glide loads those bytes like any
			// other source.
			Glide.with(activity).load(ApiUrlBuilder.bitmapToJpegBytes((Bitmap) app.getBitmapCache().get(position))).into(imageHolder.image);
		}
		return convertView;
	}

	public void loadImages() {
		Thread th = new Thread(new LoadBitmapsRunnable(this));
		th.start();
	}

	static class ImageHolder {
		private ImageView image;
	}
}
