/*
 * Receives the parsed relation response, logs it and dispatches it from the owning loader as a
 * BINDS_JSON_STRING event. Its data is the BillShareEntity that the activity later hands to the
 * view.
 */
package com.app.aitu.main.addlove;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.BillShareEntity;

class BindsResponseListener implements Response.Listener {

    final AddLoveDataLoader owner;

    @Override
    public void onResponse(Object jsonObject) {
        handleResponse((BillShareEntity) jsonObject);
    }

    BindsResponseListener(AddLoveDataLoader owner){
        this.owner = owner;
    }

    public void handleResponse(BillShareEntity jsonObject) {
        Log.e("打印获取的数据", jsonObject.toString() + "*----------------------");
        BasicEvent e = new BasicEvent(owner.BINDS_JSON_STRING);
        e.setData(jsonObject);
        owner.dispatch(e);
    }
}
