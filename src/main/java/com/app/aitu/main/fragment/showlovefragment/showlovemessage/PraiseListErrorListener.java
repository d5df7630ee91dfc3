/*
 * Reports a failed request to the ShowLoveReplyDataManager it was built with, by dispatching an
 * event whose type is "r_JsonString_Error".
 */
package com.app.aitu.main.fragment.showlovefragment.showlovemessage;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;
import com.telnelio.pro.utils.AppLog;

class PraiseListErrorListener implements Response.ErrorListener {

    final ShowLoveReplyDataManager owner;

    PraiseListErrorListener(ShowLoveReplyDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.error("onErrorResponse", "--------------------" + error.getMessage());
        BasicEvent event = new BasicEvent("r_JsonString_Error");
        // Type and data are the same string, so listeners can match on either, and the VolleyError
        // text reaches only the log.
        event.setData((Object) "r_JsonString_Error");
        owner.dispatch(event);
    }
}
