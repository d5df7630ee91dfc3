/*
 * Receives the parsed response of an about request, logs it and dispatches it again from the
 * loader as a BIND_JSON_STRING event whose data is the InfoEntity.
 */
package com.app.aitu.main.about;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.app.aitu.main.dao.InfoEntity;

class AboutResponseListener  implements Response.Listener {

    final AboutDataLoader owner;

    @Override
    public void onResponse(Object jsonObject) {
        // The unparameterised listener receives Object, so this cast expects the InfoParser
        // result.
        handleResponse((InfoEntity) jsonObject);
    }

    AboutResponseListener(AboutDataLoader owner){
        this.owner = owner;
    }

    public void handleResponse(InfoEntity jsonObject) {
        AppLog.error("打印获取的数据", jsonObject.toString() + "*----------------------");

        BasicEvent e = new BasicEvent(owner.BIND_JSON_STRING);
        e.setData(jsonObject);
        owner.dispatch(e);
    }
}
