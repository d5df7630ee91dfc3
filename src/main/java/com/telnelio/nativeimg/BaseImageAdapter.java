package com.telnelio.nativeimg;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 本地图片列表的通用适配器：每格用 layoutId 布局和一个 ViewHolder，子类在 bindView 里填数据。
 */
public abstract class BaseImageAdapter<T> extends BaseAdapter {
	private final List<T> data;
	private final int layoutId;

	public BaseImageAdapter(Context context, List<T> data, int layoutId, Handler handler) {
		this.data = data;
		this.layoutId = layoutId;
	}

	public abstract void bindView(ViewHolder holder, T item, int position);

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = convertView == null ? new ViewHolder(parent, layoutId) : (ViewHolder) convertView.getTag();
		bindView(holder, getItem(position), position);
		return holder.convertView;
	}
}
