/*
 * Feeds a grid of image URLs. Each cell inflates one layout holding a single ImageView and keeps
 * that view in a holder stored as the cell's tag. Glide then loads the URL at the cell's position,
 * with a placeholder drawable shown until the image arrives.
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

/** 
 * @ClassName: ImageGridAdapter
 * @Description: 图片网格适配器
 */
public class ImageGridAdapter extends BaseAdapter {

	private FragmentActivity activity;
	private ArrayList<String> imageUrls;

	public ImageGridAdapter(FragmentActivity activity, ArrayList<String> imageUrls) {
		this.activity = activity;
		this.imageUrls = imageUrls;
	}
	
	@Override
	public int getCount() {
		// A null URL list counts as empty, so the grid shows no cells instead of failing.
		return imageUrls == null ? 0 : imageUrls.size();
	}
	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder ;
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.love_grid_item_thi, null);
			holder = new ImageHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.ilove_grid_img);
			convertView.setTag(holder);
		}else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Glide is bound to the activity, and each bind starts a new load into the holder's view,
		// which replaces whatever a reused cell showed before.
		Glide.with(activity).load(imageUrls.get(position)).placeholder(R.drawable.pictures_no).into(holder.image);
		return convertView;
	}
	
	static class ImageHolder{
		private ImageView image;
	}
}
