package com.telnelio.nativeimg;

import android.content.Context;
import android.os.Handler;

import java.util.List;

/**
 * BaseImageAdapter 的另一名字：子类实现 convert 而不是 bindView。
 */
public abstract class CommonAdapter<T> extends BaseImageAdapter<T> {

	public CommonAdapter(Context context, List<T> data, int layoutId, Handler handler) {
		super(context, data, layoutId, handler);
	}

	public abstract void convert(ViewHolder holder, T item, int position);

	@Override
	public void bindView(ViewHolder holder, T item, int position) {
		convert(holder, item, position);
	}
}
