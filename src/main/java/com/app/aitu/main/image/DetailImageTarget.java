/*
 * Glide bitmap target for ImageDetailFragment: the base class puts the loaded bitmap or the error
 * drawable into the ImageView, then this target hides the fragment's loading spinner on success
 * and on failure alike, and on success it also logs the bitmap's byte count, width and height.
 */
package com.app.aitu.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import android.util.Log;

// 图片 target
class DetailImageTarget extends BitmapImageViewTarget {
    /**
     * Its loadingProgress field is read in both callbacks, so initView must have set it before
     * Glide calls back.
     */
    final ImageDetailFragment fragment;

    DetailImageTarget(ImageDetailFragment imageDetailFragment, ImageView imageView) {
        super(imageView);
        fragment = imageDetailFragment;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        fragment.loadingProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setResource(Bitmap resource) {
        super.setResource(resource);
        fragment.loadingProgress.setVisibility(View.INVISIBLE);

        Log.e("打印图片的宽和高",
                resource.getByteCount() + "::" + resource.getWidth() + ":::"
                        + resource.getHeight());
    }

}
