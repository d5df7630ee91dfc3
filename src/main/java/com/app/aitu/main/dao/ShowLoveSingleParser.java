/*
 * Adapts single-timeline parsing to ResponseParser. The raw text is logged, then non-empty text
 * goes to ShowLoveEntity.parseSigle. Empty input returns null rather than an empty entity, so
 * callers of parse must check for it.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class ShowLoveSingleParser implements ResponseParser {


    @Override
    public Object parse(String jsonStr) {
        return parseTimeline(jsonStr);
    }

    /**
     * @ClassName:parseTimeline
     * @Description: 时光轴解析
     */
    public ShowLoveEntity parseTimeline(String jsonStr) {
        ShowLoveEntity showLoveEntity = null;
        AppLog.error("打印拿到的数据ShowLoveEntity", jsonStr);
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            AppLog.error("!isEmpty", "==================");
            showLoveEntity = ShowLoveEntity.parseSigle(jsonStr);
        }
        return showLoveEntity;

    }
}
