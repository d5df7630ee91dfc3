/*
 * Abstract adapter whose subclasses supply the item count, and for each position an item, an id, a
 * URL and a view.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class NineGridAdapter {
	public abstract int getCount();

	public abstract Object getItem(int position);

	public abstract long getItemId(int position);

	public abstract String getUrl(int position);

	public abstract View getView(int position,View convertView);

	protected Context context;
	protected ArrayList<String> urls;
	public NineGridAdapter(Context context,ArrayList<String> urls){
		this.context = context;
		// The URL list is stored as given, not copied, so later changes to the caller's list show
		// up here.
		this.urls = urls;
	}
}
