/*
 * Handles grid item clicks by handing the tapped position and the url list it was built with to
 * the adapter's openImagePager.
 */
package com.app.aitu.main.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Opens the image pager at the tapped grid cell and passes the whole url list.
 */
class LoveListImageClickListener implements AdapterView.OnItemClickListener {
    /**
     * Raw-typed as received from the adapter, and passed on unchanged on every tap.
     */
    private final ArrayList imageList;
    final LoveListAdapter adapter;

    LoveListImageClickListener(LoveListAdapter adapter, ArrayList imageList) {
        this.adapter = adapter;
        this.imageList = imageList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int lPosition, long id) {
        // The grid position lines up with the url list, so it is used as the pager index directly.
        adapter.openImagePager(lPosition, imageList);

    }
}
