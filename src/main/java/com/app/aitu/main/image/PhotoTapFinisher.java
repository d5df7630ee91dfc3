/*
 * Tap listener for the zoomable image: any tap on the photo, whatever its x and y, finishes the
 * activity that hosts the fragment and so closes the gallery.
 */
package com.app.aitu.main.image;

import android.view.View;

import com.telnelio.main.customeview.photoview.PhotoViewAttacher;

// 点击图片关闭所在的 Activity
class PhotoTapFinisher implements PhotoViewAttacher.OnPhotoTapListener {
    final ImageDetailFragment fragment;

    PhotoTapFinisher(ImageDetailFragment imageDetailFragment) {
        fragment = imageDetailFragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        fragment.getActivity().finish();
    }
}
