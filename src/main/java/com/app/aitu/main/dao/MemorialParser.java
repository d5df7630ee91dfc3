/*
 * Adapts MemorialEntity parsing to the ResponseParser interface. parse hands the raw response text
 * to MemorialEntity.parseMemorialObject, or returns null when DataUtils.isNullOrEmpty rejects the
 * text.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class MemorialParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parseMemorial(jsonStr);
    }

    /**
     * @ClassName:parseMemorial
     * @Description:解析返回的json成纪念日Entity
     */
    public MemorialEntity parseMemorial(String jsonStr) {
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            return MemorialEntity.parseMemorialObject(jsonStr);
        }
        return null;
    }
}
