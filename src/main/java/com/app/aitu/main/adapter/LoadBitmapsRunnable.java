/*
 * Background job started by the publish image adapter. It decodes the pending image paths held by
 * the application object into scaled bitmaps and appends them to the shared bitmap cache. Then it
 * posts message 1 to the adapter's handler.
 */
package com.app.aitu.main.adapter;

import android.graphics.Bitmap;
import android.os.Message;

import com.telnelio.pro.utils.BitmapHelper;

class LoadBitmapsRunnable implements Runnable {
    final PublishImageAdapter adapter;

    LoadBitmapsRunnable(PublishImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Decoding runs only when the decode counter differs from the number of pending paths;
        // otherwise only the completion message is sent.
        if (BitmapHelper.decodeCount != adapter.app.getStringItems().size()) {
            for (int i = 0; i < adapter.app.getStringItems().size(); i++) {
                try {
                    Bitmap bitmap = BitmapHelper.loadScaledBitmap((String) adapter.app.getStringItems().get(i));
                    adapter.app.getBitmapCache().add(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Message message = new Message();
            message.what = 1;
            adapter.handler.sendMessage(message);
            // The pending paths and the key-value cache are cleared only after the message is
            // queued, so a later run finds no paths to decode.
            adapter.app.getKeyValueCache().clear();
            adapter.app.getStringItems().clear();
        } else {
            Message message = new Message();
            message.what = 1;
            adapter.handler.sendMessage(message);

        }
    }
}
