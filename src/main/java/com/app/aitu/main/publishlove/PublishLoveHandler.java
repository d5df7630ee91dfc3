/*
 * Routes messages sent to this handler to the activity's controller: a message whose what is
 * TAKE_SELECT triggers onAlbumSelected, and any other message is ignored.
 */
package com.app.aitu.main.publishlove;

import android.os.Handler;
import android.os.Message;

class PublishLoveHandler extends Handler {
    final PublishLoveActivity activity;


    PublishLoveHandler(PublishLoveActivity activity) {
        this.activity = activity;


    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case PublishLoveController.TAKE_SELECT:
                activity.presenter.onAlbumSelected();
                break;

           }
        super.handleMessage(msg);

    }

}
