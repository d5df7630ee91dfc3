/*
 * Shows LoveItemEntity rows as a time line and a comment line from the code_world_lite_item
 * layout. getView reuses recycled rows through the tagged ViewHolder, and bindView copies getTime
 * and getComment into the two text views. setItems replaces the list, logs each new entry and
 * redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.pro.utils.AppLog;
import com.app.aitu.R;
import com.app.aitu.main.dao.LoveItemEntity;

import java.util.ArrayList;
import java.util.List;

public class CodeWorldAdapter extends BaseAdapter {
	private Context context;
	private List<LoveItemEntity> items;

	public CodeWorldAdapter(Context context, List<LoveItemEntity> items) {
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
			convertView = View.inflate(context, R.layout.code_world_lite_item, null);
			holder = new ViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.code_world_item_time);
			holder.statusText = (TextView) convertView.findViewById(R.id.code_world_item_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		LoveItemEntity entity = items.get(position);
		// The holder field named statusText receives the entity's comment, not a status value.
		holder.timeText.setText(entity.getTime());
		holder.statusText.setText(entity.getComment());
	}

	static class ViewHolder {
		private TextView timeText;
		private TextView statusText;
	}

	/**
	 * The new list is kept by reference, not copied. It must be non-null, because the logging loop
	 * iterates it before notifyDataSetChanged redraws.
	 */
	public void setItems(ArrayList<LoveItemEntity> items) {
		this.items = items;
		for (LoveItemEntity item : items) {
			AppLog.error("打印更新的数据", item.toString());
		}
		notifyDataSetChanged();
	}
}
