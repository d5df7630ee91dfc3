/*
 * Toggles whether one image in the picker grid is selected, under a limit of 9 images. The limit
 * counts the images already in the application's bitmap cache plus the adapter's running index.
 * Each toggle updates the icon and the background, adjusts adapter.index, and reports the new
 * count to the adapter's listener. It then adds the image path to the key-value cache as key and
 * value, or removes it. A click on an unselected image when the limit is reached only sends
 * message 0 to the adapter's handler.
 */
package com.app.aitu.main.adapter;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.aitu.R;
import com.app.aitu.main.publish.entity.ImageSourceEntity;

class AlbumItemClickListener implements View.OnClickListener {
    /**
     * Package-private so the same shared adapter instance is read here; its index, listener,
     * handler and app are mutated or used by every listener it creates.
     */
    final SelectImageAdapter adapter;
    private final ImageSourceEntity entity;
    private final ImageView selectIcon;
    private final TextView rootView;

    AlbumItemClickListener(SelectImageAdapter adapter, ImageSourceEntity entity, ImageView selectIcon, TextView rootView) {
        this.adapter = adapter;
        this.entity = entity;
        this.selectIcon = selectIcon;
        this.rootView = rootView;
    }

    @Override
    public void onClick(View v) {
        String path = entity.mImagePath;
        // at most 9 images may be selected in total
        if (this.adapter.app.getBitmapCache().size() + adapter.index < 9) {
            // Under the limit, a click flips the flag in both directions, so an image can be
            // selected or deselected freely.
            entity.mIsSelected = !entity.mIsSelected;
            if (entity.mIsSelected) {
                selectIcon.setImageResource(R.drawable.icon_data_select);
                rootView.setBackgroundResource(R.drawable.bgd_relatly_line);
                adapter.index++;
                if (adapter.listener != null) {
                    adapter.listener.onSelect(adapter.index);
                }
                adapter.app.getKeyValueCache().put(path, path);
            } else if (!entity.mIsSelected) {
                selectIcon.setImageResource(-1);
                rootView.setBackgroundColor(0);
                adapter.index--;
                if (adapter.listener != null) {
                    adapter.listener.onSelect(adapter.index);
                }
                adapter.app.getKeyValueCache().remove(path);
            }
        } else if (adapter.app.getBitmapCache().size() + adapter.index >= 9) {
            // At the limit, clicking an already selected image still deselects it, which brings
            // the total back under 9.
            if (entity.mIsSelected) {
                entity.mIsSelected = !entity.mIsSelected;
                selectIcon.setImageResource(-1);
                rootView.setBackgroundColor(0);
                adapter.index--;
                if (adapter.listener != null) {
                    adapter.listener.onSelect(adapter.index);
                }
                adapter.app.getKeyValueCache().remove(path);
            } else {
                // An unselected image at the limit stays unselected. Only message 0 is posted,
                // which leaves the reaction to whoever owns the handler.
                Message.obtain(adapter.handler, 0).sendToTarget();
            }
        }
    }
}
