/*
 * Shows a grid of images loaded from a list of URLs, one cell per URL. A null list gives an empty
 * grid.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.app.aitu.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SecretGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> imageUrls;

    public SecretGridAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so the grid asks for no views and getItem is not
        // reached.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since URLs carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SecretGridViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.secret_grid_item, null);
            holder = new SecretGridViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.love_grid_img);
            convertView.setTag(holder);
        } else {
            holder = (SecretGridViewHolder) convertView.getTag();
        }
        // Each cell shows pictures_no until Glide finishes loading the URL at this position, then
        // cross-fades the image in over 100 ms. Recycled cells are reloaded with their new URL.
        Glide.with(context).load(imageUrls.get(position)).placeholder(R.drawable.pictures_no).crossFade(100).into(holder.image);
        return convertView;
    }

    static class SecretGridViewHolder {
        private ImageView image;
    }
}
