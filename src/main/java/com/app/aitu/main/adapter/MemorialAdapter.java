/*
 * Lists anniversary entries, one row per entry showing a days value, URL-decoded content and a
 * time. Rows reuse a holder stored in the view tag. setData swaps the whole list and removeItem
 * drops one entry, and both refresh the list.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.app.aitu.R;
import com.app.aitu.main.dao.MemorialEntity;

import java.util.ArrayList;
import java.util.List;

public class MemorialAdapter extends BaseAdapter {

    private Context context;
    private List<MemorialEntity> memorials;

    public MemorialAdapter(Context context, List<MemorialEntity> memorials) {
        this.context = context;
        this.memorials = memorials;
    }

    @Override
    public int getCount() {
        return memorials.size();
    }

    @Override
    public Object getItem(int position) {
        return memorials.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the anniversary id parsed as a long. A null or non-numeric id throws
        // NumberFormatException here.
        return Long.parseLong(memorials.get(position).getmAnniversaryId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemorialViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.memorial_list_item, null);
            holder = new MemorialViewHolder();
            holder.daysView = (TextView) convertView.findViewById(R.id.memorial_status);
            holder.contentView = (TextView) convertView.findViewById(R.id.memorial_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.memorial_time);
            convertView.setTag(holder);
        } else {
            holder = (MemorialViewHolder) convertView.getTag();
        }
        bindItem(holder, position);
        return convertView;
    }

    private void bindItem(MemorialViewHolder holder, int position) {
        MemorialEntity entity = memorials.get(position);
        holder.daysView.setText(entity.getmDays());
        // Only the content is URL-decoded; the days and time values are shown as they come.
        holder.contentView.setText(ApiUrlBuilder.urlDecode(entity.getmContent()));
        holder.timeView.setText(entity.getmTime());
    }

    static class MemorialViewHolder {
        private TextView daysView;
        private TextView contentView;
        private TextView timeView;
    }

    public void setData(ArrayList<MemorialEntity> datas) {
        // The adapter keeps the passed list itself, so later changes the caller makes to it show
        // on the next redraw.
        memorials = datas;
        for (MemorialEntity data : memorials) {
            AppLog.error("打印更新的数据", data.toString());
        }
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // The guard skips removal for a null or empty list. A position outside 0..size-1 on a
        // non-empty list still throws IndexOutOfBoundsException.
        if(null != memorials && memorials.size()!=0){
            memorials.remove(position);
        }
        // The list is redrawn even when nothing was removed.
        notifyDataSetChanged();
    }
}
