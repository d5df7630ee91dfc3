/*
 * Shows timeline entries, each with a day number, a year-month label and, when the entry has
 * images, a nested grid of them. bindView splits the entry's insert time into those labels and
 * gives the grid a fresh SecretGridAdapter. Tapping a cell goes through ShowLoveImageClickListener
 * back to openImagePager. That method starts ImagePagerActivity with the URL list and the tapped
 * index.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.aitu.R;
import com.app.aitu.main.customeview.MyGridView;
import com.app.aitu.main.dao.ShowLoveEntity;
import com.app.aitu.main.image.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowLoveAdapter extends BaseAdapter {
	private Context context;
	private List<ShowLoveEntity> items;

	public ShowLoveAdapter(Context context, List<ShowLoveEntity> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.album_secret_list_item, null);
			holder = new ViewHolder();
			holder.dayText = (TextView) convertView.findViewById(R.id.album_secret_day);
			holder.lineView = convertView.findViewById(R.id.album_secret_line_view);
			holder.yearText = (TextView) convertView.findViewById(R.id.album_secret_year);
			holder.topText = (TextView) convertView.findViewById(R.id.album_secret_top);
			holder.imageGrid = (MyGridView) convertView.findViewById(R.id.album_secret_gridview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		ShowLoveEntity entity = items.get(position);
		// Expects a time shaped like YYYY-MM-DD hh:mm. The text before the first space is split on
		// dashes, giving year, month and day at indices 0, 1 and 2. Fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String[] tArr = items.get(position).getmInsertTime().split(" ")[0].split("\\-");
		holder.dayText.setText(tArr[2]);
		holder.yearText.setText(tArr[0] + "-" + tArr[1]);
		// The cast needs getmImageLists to return an ArrayList or null; any other List type throws
		// ClassCastException.
		ArrayList<String> imageLists = (ArrayList<String>) entity.getmImageLists();

		// Visibility is set in both branches because a recycled row may have been hidden or shown
		// for an earlier entry.
		if (null == imageLists || imageLists.size() == 0) {
			holder.imageGrid.setVisibility(View.GONE);
		} else {
			holder.imageGrid.setVisibility(View.VISIBLE);
			holder.imageGrid.setAdapter(new SecretGridAdapter(context, imageLists));
		}

		holder.imageGrid.setOnItemClickListener(new ShowLoveImageClickListener(this, imageLists));
	}

	static class ViewHolder {
		public View headerView;
		private TextView dayText;
		private TextView yearText;
		private MyGridView imageGrid;
		public View lineView;
		public TextView topText;
	}

	protected void openImagePager(int position, ArrayList<String> imageUrls) {
		Intent pagerIntent = new Intent(context, ImagePagerActivity.class);
		pagerIntent.putExtra("image_urls", imageUrls);
		pagerIntent.putExtra("image_index", position);
		context.startActivity(pagerIntent);
	}

	public void setItems(ArrayList<ShowLoveEntity> items) {
		this.items = items;
		notifyDataSetChanged();

	}
}
