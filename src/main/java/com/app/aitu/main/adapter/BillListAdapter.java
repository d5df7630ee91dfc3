/*
 * Renders a list of BillCrowdfundEntity rows, each with a circular avatar, a name and an amount.
 * getView inflates bill_list_item only when no recycled row is given and caches its three child
 * views in a ViewHolder stored as the view's tag. bindView then fills those views from the entity
 * at that position. setItems swaps in a new list and triggers a redraw.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.AppUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.BillCrowdfundEntity;
import com.bumptech.glide.Glide;

import java.util.List;

public class BillListAdapter extends BaseAdapter {
	private Context context;
	private List<BillCrowdfundEntity> items;

	public BillListAdapter(Context context, List<BillCrowdfundEntity> items) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.bill_list_item, null);
			holder = new ViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.bill_item_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.bill_item_name);
			holder.amountText = (TextView) convertView.findViewById(R.id.bill_item_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		BillCrowdfundEntity entity = items.get(position);
		Glide.with(context).load(entity.getAvatar()).transform(new CircleCropTransform(context)).placeholder(R.drawable.default_avatar).into(holder.iconView);
		holder.nameText.setText(entity.getName());
		// The stored amount is divided by 100 for display. If stringToFloat yields 1250, the text
		// becomes ￥12.5, and 100 becomes ￥1.0, because a whole float value prints with a trailing
		// .0.
		holder.amountText.setText("￥" + AppUtils.stringToFloat(entity.getAmount()) / 100.0F);
	}

	static class ViewHolder {
		private ImageView iconView;
		private TextView nameText;
		private TextView amountText;
	}

	public void setItems(List<BillCrowdfundEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
