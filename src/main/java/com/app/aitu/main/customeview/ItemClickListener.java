/*
 * Click listener tied to one grid position. It sends the clicked view and that position to the
 * grid's item click listener, which it reads at click time, and does nothing if that listener is
 * unset.
 */
package com.app.aitu.main.customeview;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    private final int position;
    final NineGridlayout gridLayout;

    ItemClickListener(NineGridlayout gridLayout, int position) {
        this.gridLayout = gridLayout;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        if (gridLayout.itemClickListener != null) {
            gridLayout.itemClickListener.onItemClick(v, position);
        }
    }
}
