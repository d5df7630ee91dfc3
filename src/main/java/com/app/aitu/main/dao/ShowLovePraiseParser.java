/*
 * Adapts like-list parsing to ResponseParser. parse calls parsePraises, which passes non-empty
 * text to ShowLovePraiseEntity.parseList and otherwise returns a new empty list, so callers get a
 * list rather than null.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class ShowLovePraiseParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parsePraises(jsonStr);
    }

    /**
     * @ClassName:parsePraises
     * @Description: 关于喜欢的所有数据
     */
    public List<ShowLovePraiseEntity> parsePraises(String jsonStr) {
        List<ShowLovePraiseEntity> praiseEntities = new ArrayList<ShowLovePraiseEntity>();
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            praiseEntities = ShowLovePraiseEntity.parseList(jsonStr);
        }
        return praiseEntities;
    }
}
