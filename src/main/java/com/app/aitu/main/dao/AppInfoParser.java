/*
 * Turns a response body into an AppInfoEntity for the HTTP layer's ResponseParser contract,
 * returning a new default entity whenever DataUtils.isNullOrEmpty flags the body.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class AppInfoParser implements ResponseParser{

    @Override
    public Object parse(String body) {
        return parseAppInfo(body);
    }

    public AppInfoEntity parseAppInfo(String body) {
        AppInfoEntity entity = new AppInfoEntity();
        if (!DataUtils.isNullOrEmpty(body)) {
            entity = AppInfoEntity.parse(body);
        }
        return entity;
    }
}
