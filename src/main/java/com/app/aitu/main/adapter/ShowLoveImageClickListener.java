/*
 * Grid click handler that forwards the tapped position and the image list captured at construction
 * to ShowLoveAdapter.openImagePager.
 */
package com.app.aitu.main.adapter;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ShowLoveImageClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShowLoveAdapter adapter;
    private final ArrayList images;

    ShowLoveImageClickListener(ShowLoveAdapter adapter, ArrayList arraylist) {
        super();
        this.adapter = adapter;
        images = arraylist;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The row id l is ignored; only the position is passed on.
        adapter.openImagePager(i, images);
    }
}
