/*
 * Adapts comment-list parsing to ResponseParser. parse delegates to parseComments, which passes
 * non-empty text to ShowLoveCommentEntity.parseList and otherwise returns a new empty list, so the
 * result is a list rather than null.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;
import java.util.List;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class ShowLoveCommentParser implements ResponseParser {
    @Override
    public Object parse(String jsonStr) {
        return parseComments(jsonStr);
    }

    /**
     * @ClassName:parseComments
     * @Description: 关于评论的所有数据
     */
    public List<ShowLoveCommentEntity> parseComments(String jsonStr) {
        List<ShowLoveCommentEntity> showLoveCommentEntities = new ArrayList<ShowLoveCommentEntity>();
        if (!DataUtils.isNullOrEmpty(jsonStr)) {
            showLoveCommentEntities = ShowLoveCommentEntity.parseList(jsonStr);
        }
        return showLoveCommentEntities;
    }
}
