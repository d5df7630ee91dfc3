package com.telnelio.nativeimg;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 列表格子的控件缓存：格子布局只填充一次，控件按 id 查找一次后缓存。
 */
public class ViewHolder {
	private final SparseArray<View> views = new SparseArray<View>();
	final View convertView;

	ViewHolder(ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public View getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	public void setImageResource(int viewId, int resId) {
		((ImageView) getView(viewId)).setImageResource(resId);
	}

	/** 异步加载本地图片文件 */
	public void setImageByPath(int viewId, String localPath) {
		ImageView imageView = (ImageView) getView(viewId);
		Glide.with(imageView.getContext()).load(new File(localPath)).into(imageView);
	}
}
