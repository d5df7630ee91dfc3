/*
 * Toggles one grid item's selection under a nine-picture limit, counted as the application's
 * bitmap cache size plus the adapter's selectedCount. Each change updates the item's mIsSelected
 * flag, the cell's marker and label, and the count listener. It also updates the application's
 * key-value cache, which maps each chosen path to itself.
 */
package com.app.aitu.main.album;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.app.aitu.R;
import com.bumptech.glide.Glide;

class ThumbnailClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	
	private final int position;
	private final ImageGridAdapter.ViewHolder holder;
	
	ThumbnailClickListener(ImageGridAdapter adapter, int position, ImageGridAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String selectPath = adapter.items.get(position).mImagePath;
		// Below the limit either direction is allowed. For example, 3 cached bitmaps plus 5
		// selections make 8, so one more may be picked, bringing the total to 9.
		if (adapter.app.getBitmapCache().size() + adapter.selectedCount < 9) {
			adapter.items.get(position).mIsSelected = !adapter.items
					.get(position).mIsSelected;
			if (adapter.items.get(position).mIsSelected == true) {
				Glide.with(adapter.activity)
						.load(R.drawable.icon_data_select)
						.into(holder.thumbnail);
				holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
				adapter.selectedCount++;
				if (adapter.selectListener != null) {
					adapter.selectListener.onCountChanged(adapter.selectedCount);
				}
				adapter.app.getKeyValueCache().put(selectPath,
						selectPath);
			} else if (adapter.items.get(position).mIsSelected == false) {
				Glide.with(adapter.activity).load(Color.WHITE)
						.into(holder.thumbnail);
				holder.label.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.selectListener != null) {
					adapter.selectListener.onCountChanged(adapter.selectedCount);
				}
				adapter.app.getKeyValueCache().remove(selectPath);
			}
		} else if (adapter.app.getBitmapCache().size() + adapter.selectedCount >= 9) {
			if (adapter.items.get(position).mIsSelected == true) {
				adapter.items.get(position).mIsSelected = !adapter.items
						.get(position).mIsSelected;
				Glide.with(adapter.activity).load(Color.WHITE)
						.into(holder.thumbnail);
				holder.label.setBackgroundColor(Color.TRANSPARENT);
				adapter.selectedCount--;
				if (adapter.selectListener != null) {
					adapter.selectListener.onCountChanged(adapter.selectedCount);
				}
				adapter.app.getKeyValueCache().remove(selectPath);
			} else {
				Message message = new Message();
				message.what = 0;
				adapter.handler.sendMessage(message);

			}
		}
	}
}
