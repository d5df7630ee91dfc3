/*
 * Receives the parsed bind response, logs it and dispatches it from the owning loader as a
 * BIND_JSON_STRING event carrying the InfoEntity.
 */
package com.app.aitu.main.addlove;

import android.util.Log;

import com.telnelio.event.BasicEvent;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class BindResponseListener  implements Response.Listener {

    final AddLoveDataLoader owner;

    @Override
    public void onResponse(Object jsonObject) {
        // The unparameterised listener receives Object; the cast expects the InfoParser result.
        handleResponse((InfoEntity) jsonObject);
    }

    BindResponseListener(AddLoveDataLoader owner){
        this.owner = owner;
    }

    public void handleResponse(InfoEntity jsonObject) {
        Log.e("打印获取的数据", jsonObject.toString() + "*----------------------");

        BasicEvent e = new BasicEvent(owner.BIND_JSON_STRING);
        e.setData(jsonObject);
        owner.dispatch(e);
    }
}
