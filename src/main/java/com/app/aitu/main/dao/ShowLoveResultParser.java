/*
 * Turns a response string into a DataLoveShowEntity through DataLoveShowEntity.parseShowLoveData,
 * after logging the raw text. Empty input returns the DataLoveShowEntity made with its default
 * constructor instead.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class ShowLoveResultParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parseShowLove(jsonStr);
    }

    /**
     * @ClassName:parseShowLove
     */
    public DataLoveShowEntity parseShowLove(String jsonStr) {
        // Created before the emptiness check so the empty-input path returns an object instead of
        // null.
        DataLoveShowEntity showLoveEntity = new DataLoveShowEntity();
        AppLog.error("打印拿到的数据ShowLoveEntity", jsonStr);
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            showLoveEntity = DataLoveShowEntity.parseShowLoveData(jsonStr);
        }

        return showLoveEntity;
    }
}
