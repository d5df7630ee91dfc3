/*
 * Turns a failed profile-update request into an UPDATE_INFO_ERROR_EVENT dispatched through the
 * repository it was built with, so subscribers can react.
 */
package com.app.aitu.main.userinfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class UpdateInfoErrorListener implements Response.ErrorListener {

    final UserInfoRepository repository;

    UpdateInfoErrorListener(UserInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasicEvent event = new BasicEvent(UserInfoRepository.UPDATE_INFO_ERROR_EVENT);
        // The data is the event type string itself; the VolleyError is dropped, so listeners learn
        // only that the update failed.
        event.setData(UserInfoRepository.UPDATE_INFO_ERROR_EVENT);
        repository.dispatch(event);
    }
}
