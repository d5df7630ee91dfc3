/*
 * Feeds a grid with one cell per image bucket, showing its name, its image count and its first
 * image as a cover loaded by Glide. Cells are recycled through a holder kept in each view's tag,
 * and the list drawn is the one passed in, read at each call.
 */
package com.app.aitu.main.album.thum;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.aitu.R;
import com.app.aitu.main.publish.entity.ImageBucketEntity;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumThumAdapter extends BaseAdapter
{
	private FragmentActivity activity;

	private List<ImageBucketEntity> albums;
	public AlbumThumAdapter(Context context, List<ImageBucketEntity> albums)
	{
		// The context must be a FragmentActivity or this cast fails.
		this.activity = (FragmentActivity) context;
		this.albums = albums;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the grid shows no cells.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position)
	{
		return albums.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new cell is inflated and its child views looked up once; a recycled cell reuses the
		// holder stored in its tag.
		if (convertView == null)
		{
			convertView = View.inflate(activity, R.layout.album_grid_item, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.album_grid_image);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.album_grid_isselected);
			holder.nameText = (TextView) convertView.findViewById(R.id.album_grid_name);
			holder.countText = (TextView) convertView.findViewById(R.id.album_grid_count);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameText.setText(albums.get(position).bucketName);
		holder.countText.setText(albums.get(position).count+"");
		holder.selectedIcon.setVisibility(View.GONE);
		// The cover is the bucket's first image, so its image list must hold at least one entry;
		// the placeholder shows until loading ends.
		Glide
				.with(activity)
				.load(albums.get(position).imageList.get(0).mImagePath)
				.placeholder(R.drawable.pictures_no)
				.crossFade(100)
				.into(holder.thumbnail);
		return convertView;
	}

	static class ViewHolder
	{
		private TextView countText;
		private TextView nameText;
		private ImageView selectedIcon;
		private ImageView thumbnail;
	}

}
