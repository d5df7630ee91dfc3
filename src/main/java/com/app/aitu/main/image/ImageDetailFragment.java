/*
 * Shows one image inside the gallery pager. newInstance stores the URL in the arguments and
 * onCreate reads it back; initView finds the views and attaches PhotoViewAttacher zooming with a
 * tap-to-close listener; onActivityCreated starts a Glide load into a DetailImageTarget that hides
 * the spinner when the load ends. On teardown the image view is emptied, and Glide's memory cache
 * and the request bound to the view are cleared. initView must run before onActivityCreated,
 * because the target and the tap listener both use imageView and loadingProgress.
 */
package com.app.aitu.main.image;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.telnelio.main.customeview.photoview.PhotoViewAttacher;
import com.app.aitu.R;
import com.app.aitu.main.fragment.BaseFragment;
import com.bumptech.glide.Glide;

// 图片 item 详细界面
public class ImageDetailFragment extends BaseFragment {

    private String imageUrl; // 图片地址
    private ImageView imageView;
    private PhotoViewAttacher photoAttacher;

    private View containerView;
    /**
     * Package-visible so DetailImageTarget can hide it when a load finishes or fails.
     */
    ProgressBar loadingProgress;

    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();
        final Bundle args = new Bundle();
        // This "url" key must match the key read in onCreate.
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, imageUrl stays null and is passed to Glide.load unchanged.
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The image is decoded as a bitmap, center-cropped and sized to 960x600 pixels, then
        // handed to a target that holds this fragment so it can reach loadingProgress.
        Glide.with(this).load(imageUrl).asBitmap().centerCrop().override(960, 600).into(
                new DetailImageTarget(this, imageView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's whole memory cache, not only this image, and then cancels any request
        // still bound to the view.
        Glide.get(getActivity()).clearMemory();
        if (imageView != null)
            Glide.clear(imageView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (imageView != null)
            imageView.setImageResource(0);
    }

    @Override
    protected void initView(View contentView, int rootViewId) {
        containerView = contentView.findViewById(R.id.fragment_image_containers);
        imageView = (ImageView) contentView.findViewById(R.id.fragment_image);
        photoAttacher = new PhotoViewAttacher(imageView);
        photoAttacher.setOnPhotoTapListener(new PhotoTapFinisher(this));

        loadingProgress = (ProgressBar) contentView.findViewById(R.id.fragment_loading);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onVisibleResume() {

    }

    @Override
    protected void onVisiblePause() {

    }

    @Override
    protected View getLoadingTargetView() {
        return containerView;
    }

    @Override
    protected String getArgumentKey() {
        return "default";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

}
