/*
 * Logs the raw user reply through AppLog.error under the tag UserInfoParse, then builds it with
 * UserInfoEntity.parseInfo; a body that DataUtils.isNullOrEmpty flags yields a new default
 * UserInfoEntity.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class UserInfoParser implements ResponseParser{

    @Override
    public Object parse(String body) {
        return parseUserInfo(body);
    }

    public UserInfoEntity parseUserInfo(String body) {
        AppLog.error("UserInfoParse", body);
        UserInfoEntity entity = new UserInfoEntity();
        if (!DataUtils.isNullOrEmpty(body)) {
            entity = UserInfoEntity.parseInfo(body);
        }
        return entity;
    }
}
