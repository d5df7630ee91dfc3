/*
 * Shows comments on a post, each row holding a round avatar, a URL-decoded nickname, the content
 * and a relative time. getView reuses rows through the tagged ViewHolder, and bindView picks plain
 * or reply formatting. Reply rows go through setReplyText, which joins a two-character prefix, the
 * replied-to nickname and the content, then colors only the nickname. setItems replaces the list
 * and redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.app.aitu.R;
import com.app.aitu.main.dao.ShowLoveCommentEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class LoveDetailAdapter extends BaseAdapter {
	private Context context;
	private List<ShowLoveCommentEntity> items;

	public LoveDetailAdapter(Context context, List<ShowLoveCommentEntity> items) {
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
		// Row ids come from the comment id, which must be a decimal long string. Long.parseLong
		// throws NumberFormatException otherwise, including on null.
		return Long.parseLong(items.get(position).getCommentId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.love_detail_list_item, null);
			holder = new ViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.love_detail_man_head);
			holder.nameText = (TextView) convertView.findViewById(R.id.love_detail_man_name);
			holder.contentText = (TextView) convertView.findViewById(R.id.love_detail_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.love_detail_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		bindView(holder, position);

		return convertView;
	}

	private void bindView(ViewHolder holder, int position) {
		ShowLoveCommentEntity entity = items.get(position);
		Glide.with(context).load(entity.getAvatar()).transform(new CircleCropTransform(context)).placeholder(R.drawable.default_avatar).crossFade(100).into(holder.avatarView);
		holder.nameText.setText(ApiUrlBuilder.urlDecode(entity.getNickName()));
		// Only the exact string "1" selects reply formatting; any other value, null included,
		// shows the plain decoded content.
		if ("1".equals(entity.getIsReply())) {
			setReplyText(holder.contentText, entity);
		} else {
			holder.contentText.setText(ApiUrlBuilder.urlDecode(entity.getContent()));
		}
		holder.timeText.setText(RelativeTimeUtils.formatRelativeString(entity.getInsertTime()));
	}

	private void setReplyText(TextView textView, ShowLoveCommentEntity entity) {
		String replyNickName = ApiUrlBuilder.urlDecode(entity.getReplyNickName()).toString();
		String content = ApiUrlBuilder.urlDecode(entity.getContent()).toString();
		// The prefix literal is two characters long, which is why the span below starts at index
		// 2.
		StringBuffer text = new StringBuffer().append("回复").append(replyNickName).append(content);

		SpannableString tSpan = new SpannableString(text.toString());
		int color = Color.parseColor("#6AE4FC");
		// The span runs from just after the prefix to the end of the nickname. With nickname "abc"
		// and content "hi", the text is the prefix plus "abchi", so indices 2 to 5 are colored and
		// the content stays uncolored.
		tSpan.setSpan(new ForegroundColorSpan(color), 2, 2 + replyNickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(tSpan);
	}

	static class ViewHolder {
		private ImageView avatarView;
		private TextView nameText;
		private TextView timeText;
		private TextView contentText;
	}

	public void setItems(ArrayList<ShowLoveCommentEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}
}
