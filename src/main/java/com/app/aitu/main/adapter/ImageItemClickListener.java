/*
 * Grid click handler that passes the tapped cell's position and the image list captured at
 * construction to LoveTimelineAdapter.openImagePager.
 */
package com.app.aitu.main.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final LoveTimelineAdapter adapter;
    private final ArrayList images;

    ImageItemClickListener(LoveTimelineAdapter adapter, ArrayList arraylist) {
        super();
        this.adapter = adapter;
        images = arraylist;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The grid position i is forwarded unchanged; the row id l is ignored.
        adapter.openImagePager(i, images);
    }
}
