/*
 * Logs the Volley error message and dispatches a BINDS_JSON_STRING_ERROR event from the owning
 * loader, with the type string as data. The activity reacts by installing a retry listener.
 */
package com.app.aitu.main.addlove;

import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class BindsErrorListener  implements Response.ErrorListener  {
    final AddLoveDataLoader owner;

    BindsErrorListener(AddLoveDataLoader owner){
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("打印错误的数据", error.getMessage() + "::");
        BasicEvent e = new BasicEvent(owner.BINDS_JSON_STRING_ERROR);
        e.setData(owner.BINDS_JSON_STRING_ERROR);
        owner.dispatch(e);
    }
}
