/*
 * Lists SystemMessageEntity rows as URL-decoded content plus a relative insert time. getView
 * inflates system_list_item only for new rows and caches the two text views in a tagged
 * ViewHolder. bindView fills them from the entity at that position. setItems swaps the list, logs
 * each entry and redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.SystemMessageEntity;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter {
	private Context context;
	private List<SystemMessageEntity> items;

	public SystemMessageAdapter(Context context, List<SystemMessageEntity> items) {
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
		// Ids are positions, so they move when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.system_list_item, null);
			holder = new ViewHolder();
			holder.contentText = (TextView) convertView.findViewById(R.id.system_list_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.system_list_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		// Both fields are read again from the list by position on every bind, so a recycled row
		// shows only the current entry.
		holder.contentText.setText(ApiUrlBuilder.urlDecode(items.get(position).getContent()));
		holder.timeText.setText(RelativeTimeUtils.formatRelativeString(items.get(position).getInsertTime()));
	}

	static class ViewHolder {
		private TextView contentText;
		private TextView timeText;
	}

	public void setItems(ArrayList<SystemMessageEntity> items) {
		this.items = items;
		// The new list must be non-null, since this loop iterates it before the redraw.
		for (SystemMessageEntity item : items) {
			AppLog.error("打印更新的数据", item.toString());
		}
		notifyDataSetChanged();
	}
}
