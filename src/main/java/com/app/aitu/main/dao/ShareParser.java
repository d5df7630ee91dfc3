/*
 * Turns a raw response string into a BillShareEntity through BillShareEntity.parseBillShare,
 * logging the text first. Text rejected as empty, or text that is not valid JSON, falls back to
 * the empty entity made before parsing.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parseShare(jsonStr);
    }

    public BillShareEntity parseShare(String jsonStr) {
        AppLog.error("打印请求的数据", jsonStr.toString());
        // Created up front so the empty-input path and the JSONException path still return an
        // entity rather than null.
        BillShareEntity billShare = new BillShareEntity();
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (json != null) {
                    billShare = BillShareEntity.parseBillShare(json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return billShare;

    }
}
