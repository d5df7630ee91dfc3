/*
 * Binds ImageSourceEntity items to grid cells, loading each photo with Glide and marking selected
 * ones with a check icon and a label background. Each cell gets a fresh ThumbnailClickListener
 * that toggles selection. The adapter holds the state those listeners read and change:
 * selectedCount, the activity, the limit-message handler and the optional count listener.
 */
package com.app.aitu.main.album;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.config.LtwApplication;
import com.app.aitu.R;
import com.app.aitu.main.publish.entity.ImageSourceEntity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
	FragmentActivity activity;
	List<ImageSourceEntity> items;
	Handler handler;
	/**
	 * Counts only selections and deselections made through this adapter's click listeners,
	 * starting at zero regardless of the flags the items already carry.
	 */
	int selectedCount = 0;
	LtwApplication app;

	OnSelectCountListener selectListener = null;

	public static interface OnSelectCountListener {
		void onCountChanged(int count);
	}

	public ImageGridAdapter(Context context, Handler handler,
			List<ImageSourceEntity> items) {
		this.activity = (FragmentActivity) context;
		this.items = items;
		this.handler = handler;
		app = LtwApplication.getInstance();
	}

	public void setOnSelectCountListener(OnSelectCountListener listener) {
		selectListener = listener;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, so the grid shows no cells.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.image_grid_item, null);
			holder = new ViewHolder();
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.image_grid_item_image);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image_grid_item_isselected);
			holder.label = (TextView) convertView
					.findViewById(R.id.image_grid_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The photo goes into the view held as checkBox, bound to image_grid_item_image,
		// center-cropped at 120 by 120 pixels with a placeholder until it loads.
		Glide.with(activity).load(items.get(position).mImagePath).asBitmap()
				.centerCrop().placeholder(R.drawable.pictures_no)
				.override(120, 120).into(holder.checkBox);

		if (items.get(position).mIsSelected) {
			Glide.with(activity).load(R.drawable.icon_data_select)
					.into(holder.thumbnail);
			holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
		} else {
			Glide.with(activity).load(Color.WHITE).into(holder.thumbnail);
			holder.label.setBackgroundColor(Color.TRANSPARENT);
		}
		// A new listener is attached on every bind because recycled cells change position; keeping
		// the old one would toggle the wrong item.
		holder.checkBox.setOnClickListener(new ThumbnailClickListener(this,
				position, holder));
		return convertView;
	}

	static class ViewHolder {
		private ImageView checkBox;
		ImageView thumbnail;
		TextView label;
	}
}
