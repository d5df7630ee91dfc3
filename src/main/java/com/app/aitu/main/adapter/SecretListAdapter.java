/*
 * Lists secret entries as rows with the sender's round avatar, decoded name, a read or unread
 * icon, and a relative time. getView caches the row's views in a holder stored as the tag, and
 * bindView fills them from the entry at that position. setData replaces the backing list and
 * redraws.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelio.customeview.CircleCropTransform;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.app.aitu.R;
import com.app.aitu.main.dao.LoveEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class SecretListAdapter extends BaseAdapter {

    private Context context;
    private List<LoveEntity> loveEntries;

    public SecretListAdapter(Context context, List<LoveEntity> loveEntries) {
        this.context = context;
        this.loveEntries = loveEntries;
    }

    @Override
    public int getCount() {
        return loveEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return loveEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the timeline id parsed as a long. A null or non-numeric id throws
        // NumberFormatException.
        return Long.parseLong(loveEntries.get(position).getmTimelineId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecretListViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.secret_list_item, null);
            holder = new SecretListViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.secret_item_time);
            holder.manContainer = (LinearLayout) convertView.findViewById(R.id.secret_item_man_containers);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.secret_item_woman_head);
            holder.nameView = (TextView) convertView.findViewById(R.id.secret_item_woman_name);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.secret_item_containers);
            convertView.setTag(holder);
        } else {
            holder = (SecretListViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    private void bindView(final SecretListViewHolder holder, int position) {
        final LoveEntity entry = loveEntries.get(position);
        // The man container is hidden on every bind with INVISIBLE, so it keeps its space in the
        // row layout.
        holder.manContainer.setVisibility(View.INVISIBLE);
        // The avatar is cropped to a circle, shows default_avatar while loading, and cross-fades
        // in over 100 ms.
        Glide.with(context).load(entry.getmAvatar()).transform(new CircleCropTransform(context)).placeholder(R.drawable.default_avatar).crossFade(100).into(holder.avatarView);
        holder.nameView.setText(ApiUrlBuilder.urlDecode(entry.getmNickName()));
        // Status "1" shows the read icon and disables the icon view. Any other value, including
        // null, shows the unread icon and enables it. Both branches set the enabled state, so a
        // recycled row never keeps the old state.
        if ("1".equals(entry.getmStatus())) {
            Glide.with(context).load(R.drawable.secret_read).crossFade(100).into(holder.statusIcon);
            holder.statusIcon.setEnabled(false);
        } else {
            Glide.with(context).load(R.drawable.secret_unread).crossFade(100).into(holder.statusIcon);
            holder.statusIcon.setEnabled(true);
        }

        // The insert time is shown as a relative time string.
        holder.timeView.setText(RelativeTimeUtils.formatRelativeString(entry.getmInsertTime()));
    }

    static class SecretListViewHolder {
        private LinearLayout manContainer;
        private ImageView avatarView;
        private TextView nameView;
        private ImageView statusIcon;
        private TextView timeView;
    }

    public void setData(ArrayList<LoveEntity> datas) {
        // The adapter keeps the passed list itself rather than copying it.
        loveEntries = datas;
        // Every entry is logged after the swap.
        for (LoveEntity data : loveEntries) {
            AppLog.error("打印更新的数据", data.toString());
        }
        notifyDataSetChanged();
    }
}
