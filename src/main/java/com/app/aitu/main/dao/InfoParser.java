/*
 * Adapts InfoEntity.parseInfo to ResponseParser, returning null rather than an entity when
 * DataUtils.isNullOrEmpty flags the response text.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class InfoParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseInfoData(jsonData);
	}

	public InfoEntity parseInfoData(String json) {
		InfoEntity object = null;
		if (!DataUtils.isNullOrEmpty(json)) {
			object = InfoEntity.parseInfo(json);
		}
		return object;
	}

}
