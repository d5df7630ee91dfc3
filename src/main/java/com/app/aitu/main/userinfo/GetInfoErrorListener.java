/*
 * Turns a failed user-info fetch into a GET_INFO_ERROR_EVENT dispatched through the repository it
 * was built with, so subscribers such as the profile screen can react.
 */
package com.app.aitu.main.userinfo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telnelio.event.BasicEvent;

class GetInfoErrorListener implements Response.ErrorListener {

    final UserInfoRepository repository;

    GetInfoErrorListener(UserInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BasicEvent event = new BasicEvent(UserInfoRepository.GET_INFO_ERROR_EVENT);
        // The data is the event type string itself; the VolleyError is dropped, so listeners learn
        // only that the fetch failed.
        event.setData(UserInfoRepository.GET_INFO_ERROR_EVENT);
        repository.dispatch(event);

    }

}
