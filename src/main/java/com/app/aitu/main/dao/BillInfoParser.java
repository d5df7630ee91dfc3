/*
 * Logs the raw bill reply through AppLog.error before any check, then parses it with
 * BillInfoEntity.parse; when DataUtils.isNullOrEmpty flags the body, a new empty entity is
 * returned instead.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class BillInfoParser implements ResponseParser{

    @Override
    public Object parse(String body) {
        return parseBillInfo(body);
    }

    public BillInfoEntity parseBillInfo(String body) {
        AppLog.error("打印获取的保单信息", body);
        BillInfoEntity entity = new BillInfoEntity();
        if (!DataUtils.isNullOrEmpty(body)) {
            entity = BillInfoEntity.parse(body);
        }
        return entity;
    }
}
