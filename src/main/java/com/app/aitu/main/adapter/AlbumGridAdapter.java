/*
 * Shows one grid cell per image album (bucket) in an image picker, with the bucket name, its image
 * count and its first image as the cover. The base adapter calls bindView once per cell with the
 * bucket for that position.
 */
package com.app.aitu.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnelio.nativeimg.BaseImageAdapter;
import com.telnelio.nativeimg.ViewHolder;
import com.app.aitu.R;
import com.app.aitu.main.publish.entity.ImageBucketEntity;

import java.util.List;

public class AlbumGridAdapter extends BaseImageAdapter<ImageBucketEntity> {

    public AlbumGridAdapter(Context context, List<ImageBucketEntity> data, int itemLayoutResource, Handler handler) {
        super(context, data, itemLayoutResource, handler);
    }

    @Override
    public void bindView(ViewHolder holder, ImageBucketEntity entity, int position) {
        // The placeholder is set before anything else, so a recycled cell whose bucket has no
        // images does not keep the previous bucket's cover.
        holder.setImageResource(R.id.album_grid_image, R.drawable.pictures_no);
        // A bucket with a null or empty list stops here, so the get(0) below is never reached
        // without an image.
        if (entity.imageList == null || entity.imageList.size() == 0)
            return;
        ImageView cover = (ImageView) holder.getView(R.id.album_grid_isselected);
        TextView name = (TextView) holder.getView(R.id.album_grid_name);
        TextView count = (TextView) holder.getView(R.id.album_grid_count);
        name.setText(entity.bucketName);
        // Appending "" turns the int count into a String; setText given a bare int would treat it
        // as a string resource id.
        count.setText((entity.count + ""));
        // The selection mark is always hidden in this grid, whatever the bucket holds.
        cover.setVisibility(View.GONE);
        // The cover is the first image in the bucket's list, loaded from its file path.
        holder.setImageByPath(R.id.album_grid_image, entity.imageList.get(0).mImagePath);
    }
}
