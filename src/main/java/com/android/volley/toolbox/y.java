/*
 * Sets a downloaded bitmap as a NetworkLayout's background; when the bitmap is null it falls back
 * to the layout's default image, and on failure to its error image, and a response that arrives
 * immediately during a layout pass is re-posted so it is applied after layout.
 */
package com.android.volley.toolbox;

import android.graphics.drawable.BitmapDrawable;

import com.android.volley.VolleyError;

/**
 * NetworkLayout的图片加载监听：加载成功后把图片设为布局背景，否则显示默认或出错图片
 */
class y implements ImageLoader.ImageListener {
    final NetworkLayout layout;
    final boolean isInLayoutPass;

    y(NetworkLayout layout, boolean isInLayoutPass) {
        this.layout = layout;
        this.isInLayoutPass = isInLayoutPass;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A zero error resource id means none is set, so the current background is left as it is.
        if (layout.errorImageResId != 0) {
            layout.setBackgroundResource(layout.errorImageResId);
        }
    }

    @Override
    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
        // layout过程中立即返回时，推迟到layout结束后再设置背景
        if (isImmediate && isInLayoutPass) {
            layout.post(new Runnable() {
                @Override
                public void run() {
                    // Passing false here keeps the posted run from posting itself again, so it
                    // applies the bitmap or the default.
                    onResponse(response, false);
                }
            });
            return;
        }

        if (response.getBitmap() != null) {
            layout.setBackgroundDrawable(new BitmapDrawable(layout.getResources(), response.getBitmap()));
        } else if (layout.defaultImageResId != 0) {
            layout.setBackgroundResource(layout.defaultImageResId);
        }
    }
}
