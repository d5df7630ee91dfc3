/*
 * Lists comment messages, each with a round avatar, a URL-decoded nickname and content, and a
 * relative insert time. getView inflates love_msg_item only for new rows and reuses recycled ones
 * through the tagged ViewHolder. bindView then fills the four views from the entity at that
 * position. updateItems either replaces the list or appends a batch to it, logs the incoming
 * entries and redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LoveMessageAdapter extends BaseAdapter {
	private Context context;
	private List<ShowLoveCommentEntity> items;

	public LoveMessageAdapter(Context context, List<ShowLoveCommentEntity> items) {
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
		// Row ids come from the timeline id, so messages on the same timeline entry share an id.
		return AppUtils.stringToLong(items.get(position).getTimelineId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.love_msg_item, null);
			holder = new ViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.love_message_man_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.love_message_man_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.love_message_time);
			holder.contentText = (TextView) convertView.findViewById(R.id.love_message_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		ShowLoveCommentEntity entity = items.get(position);
		// crossFade fades the avatar in over 100 ms once it loads, and CircleCropTransform rounds
		// it; the default avatar shows until then.
		Glide.with(context).load(entity.getAvatar()).crossFade(100).placeholder(R.drawable.default_avatar).transform(new CircleCropTransform(context)).into(holder.avatarView);
		holder.nameText.setText(ApiUrlBuilder.urlDecode(entity.getNickName()));
		holder.contentText.setText(ApiUrlBuilder.urlDecode(entity.getContent()));
		holder.timeText.setText(RelativeTimeUtils.formatRelativeString(entity.getInsertTime()));
	}

	static class ViewHolder {
		private ImageView avatarView;
		private TextView nameText;
		private TextView timeText;
		private TextView contentText;
	}

	/**
	 * replace true swaps in the caller's list, which the adapter then shares. replace false appends to
	 * the current list, which must therefore be mutable.
	 */
	public void updateItems(ArrayList<ShowLoveCommentEntity> items, boolean replace) {
		if (replace) {
			AppLog.error("赋值集合", replace + "--------------");
			this.items = items;
		} else {
			AppLog.error("添加集合", replace + "--------------");
			this.items.addAll(items);
		}
		// The batch passed in must be non-null in both modes, because addAll or this loop
		// dereferences it. Only the batch is logged, not the merged list.
		for (ShowLoveCommentEntity item : items) {
			AppLog.error("打印更新的数据", item.toString());
		}
		// One notifyDataSetChanged call covers both modes, so an appended batch and a full
		// replacement redraw the same way.
		notifyDataSetChanged();
	}
}
