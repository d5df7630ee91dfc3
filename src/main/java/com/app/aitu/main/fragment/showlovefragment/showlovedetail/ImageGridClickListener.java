/*
 * Forwards a tap on an image-grid cell to the detail view, which opens the image pager at the
 * tapped position with the URL list captured when the grid was bound.
 */
package com.app.aitu.main.fragment.showlovefragment.showlovedetail;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ImageGridClickListener implements AdapterView.OnItemClickListener {
    final ShowLoveDetailView detailView;
    private final ArrayList imageUrls;

    ImageGridClickListener(ShowLoveDetailView detailView, ArrayList imgLists) {
        this.detailView = detailView;
        this.imageUrls = imgLists;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        detailView.openImagePreview(position, imageUrls);
    }
}
