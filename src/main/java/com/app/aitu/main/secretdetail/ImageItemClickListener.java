/*
 * Forwards a tap on an image grid cell to SecretDetailView.openImage with the cell position and
 * the URL list captured when the listener was built, so the viewer opens at that image.
 */
package com.app.aitu.main.secretdetail;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final SecretDetailView view;
	private final ArrayList urls;

    ImageItemClickListener(SecretDetailView view, ArrayList urls) {
        this.view = view;
		this.urls = urls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.view.openImage(position, urls);
    }
}
