/*
 * Shows a network image as this layout's background through ImageLoader. setImageUrl stores the
 * URL and loader and tries to load at once. loadImage waits until the view has a size unless it is
 * wrap_content on both axes, so onLayout retries once layout has run. The one ImageContainer in
 * request is compared by URL so the same image is not requested twice, and it is cancelled when
 * the URL changes or the view leaves the window. The default resource fills the background while
 * an image is pending or the URL is empty.
 */
package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 *
 * 包含网络图片的自定义布局
 */
public class NetworkLayout extends RelativeLayout {

    /** 图片在加载过程中显示的图片 **/
    int defaultImageResId;

    /** 图片加载出错时需要显示的图片 **/
    int errorImageResId;

    /** 图片的加载地址 **/
    private String imageUrl;

    /** 图片加载器对象 **/
    private ImageLoader imageLoader;

    /** 图片加载的请求对象 **/
    private ImageLoader.ImageContainer request;


    public NetworkLayout(Context context) {
        this(context, null);
    }



    public NetworkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    public NetworkLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * 图片加载地址设置接口
     *
     * @param url 图片加载地址
     * @param imageLoader 图片加载器对象
     */
    public void setImageUrl(String url, ImageLoader imageLoader) {
        // Nothing is cancelled here. loadImage compares the new URL with the container's URL and
        // cancels the old container only when they differ.
        this.imageUrl = url;
        this.imageLoader = imageLoader;
        loadImage(false);
    }



    /**
     * 图片在加载过程中显示的图片设置接口
     *
     * @param resId 图片在加载过程中显示的图片
     */
    public void setDefaultImageResId(int resId) {
        // The id is only stored. It reaches the background the next time loadImage or
        // onDetachedFromWindow shows the default, not immediately.
        defaultImageResId = resId;
    }



    /**
     * 图片加载出错时需要显示的图片设置接口
     *
     * @param resId 图片加载出错时需要显示的图片
     */
    public void setErrorImageResId(int resId) {
        errorImageResId = resId;
    }


    /**
     * 加载图片
     *
     * @param isInLayoutPass 是否作为视图layout的一部分
     */
    private void loadImage(boolean isInLayoutPass) {
        // Layout的宽高
        int width = getWidth();
        // Both sizes are 0 before the first layout pass.
        int height = getHeight();
        boolean wrapWidth = false, wrapHeight = false; // 布局宽高度是否采用wrap_content
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == LayoutParams.WRAP_CONTENT;
        }

        // 没有布局参数时也按宽高都为wrap_content处理
        boolean isFullyWrapContent = getLayoutParams() == null || (wrapWidth && wrapHeight);

        // Example: a match_parent layout given a URL before layout has width 0, height 0 and is
        // not fully wrap_content, so it returns here, and the loadImage call from onLayout loads
        // it later. With no params, or wrap_content on both axes, it loads even at size 0.
        if (width == 0 && height == 0 && !isFullyWrapContent) {
            return; // 尚未完成布局，暂不加载
        }

        /**
         * 如果加载图片地址为空
         */
        if (TextUtils.isEmpty(imageUrl)) {
            // An empty or null URL cancels any pending load and drops the container, so a later
            // URL is treated as new.
            if (request != null) {
                request.cancelRequest();
                request = null;
            }

            // 加载默认的图片
            if (defaultImageResId != 0) {
                // A zero id means there is no default, and the current background is left as it
                // is.
                setBackgroundResource(defaultImageResId);
            }

            // 如果加载图片地址不为空
        } else {
            // 如果请求已经存在
            if (request != null && request.getRequestUrl() != null) {
                // 如果现有请求的图片地址跟当前图片地址相同，返回
                if (request.getRequestUrl().equals(imageUrl)) {
                    // The URL matches the existing container, so no new request is made. This is
                    // what stops repeated onLayout calls from reloading.
                    return;

                    // 如果图片不同，取消现有request请求
                } else {
                    request.cancelRequest();

                    // 加载默认图片
                    if (defaultImageResId != 0) {
                        setBackgroundResource(defaultImageResId);
                    } else {
                        // Clears the previous image so it is not shown while the new URL loads.
                        setBackgroundDrawable(null);
                    }
                }
            }

            // The returned container is kept so later calls can compare its URL and cancel it.
            // isInLayoutPass is passed along with the listener object.
            request = imageLoader.get(imageUrl,
                    new y(NetworkLayout.this, isInLayoutPass));
        }
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass. Passes with an unchanged URL stop at the URL check in
        // loadImage.
        loadImage(true);
    }



    @Override
    protected void onDetachedFromWindow() {
        // Because request is dropped after cancelling, a reattached view with the same URL starts
        // a fresh load on its next layout.
        if (request != null) {
            request.cancelRequest();
            // 加载默认图片
            if (defaultImageResId != 0) {
                setBackgroundResource(defaultImageResId);
            } else {
                setBackgroundDrawable(null);
            }
            request = null;
        }

        super.onDetachedFromWindow();
    }



    @Override protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws after the drawable state changes, for example on press or focus.
        invalidate();
    }


}
