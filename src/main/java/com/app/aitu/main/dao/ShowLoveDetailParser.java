/*
 * Adapts detail parsing to ResponseParser. Non-empty text goes to
 * ShowLoveDetailEntity.parseDetail. Empty input returns a new ShowLoveDetailEntity with every
 * field unset and an empty comment list.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class ShowLoveDetailParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parseDetail(jsonStr);
    }

    /**
     * @ClassName:parseDetail
     * @Description: 解析成ShowLoveDetailEntity，跟其结构对应
     */
    public ShowLoveDetailEntity parseDetail(String jsonStr) {
        ShowLoveDetailEntity showLoveEntity = new ShowLoveDetailEntity();
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            showLoveEntity = ShowLoveDetailEntity.parseDetail(jsonStr);
        }
        return showLoveEntity;
    }
}
