/*
 * Adapts DataMemorialEntity.parseMemorialData to ResponseParser and never returns null; null or
 * empty response text yields a blank DataMemorialEntity.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class MemorialDataParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseMemorialData(jsonData);
	}

	public DataMemorialEntity parseMemorialData(String json) {
		DataMemorialEntity dme = new DataMemorialEntity();
		if (!DataUtils.isNullOrEmpty(json)) {
			dme = DataMemorialEntity.parseMemorialData(json);
		}
		return dme;
	}
}
