/*
 * Fills a grid with images from a list of URLs, loading each cell through Glide and showing a
 * placeholder until it loads. A null list counts as empty, and each recycled cell keeps its
 * ImageView in a tagged ViewHolder.
 */
package com.app.aitu.main.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.aitu.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class LoveGridAdapter extends BaseAdapter {
	private FragmentActivity activity;
	private ArrayList<String> imageUrls;

	public LoveGridAdapter(FragmentActivity activity, ArrayList<String> imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return (null == imageUrls) ? 0 : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.love_grid_item, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.ilove_grid_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// This runs on every bind, so a recycled cell is pointed at the URL of its new position.
		// getView only runs for positions below getCount, so imageUrls is non-null here.
		Glide.with(activity).load(imageUrls.get(position)).placeholder(R.drawable.pictures_no).into(holder.imageView);
		return convertView;
	}

	static class ViewHolder {
		private ImageView imageView;
	}
}
