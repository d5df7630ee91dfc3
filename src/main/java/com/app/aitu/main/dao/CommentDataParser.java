/*
 * Adapts DataCommentEntity.parseComments to ResponseParser and never returns null; null or empty
 * response text yields a blank DataCommentEntity.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class CommentDataParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseComments(jsonData);
	}

	public DataCommentEntity parseComments(String json) {
		DataCommentEntity dce = new DataCommentEntity();
		if (!DataUtils.isNullOrEmpty(json)) {
			dce = DataCommentEntity.parseComments(json);
		}
		return dce;
	}
}
