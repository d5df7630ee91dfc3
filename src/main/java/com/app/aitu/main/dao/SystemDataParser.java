/*
 * Adapts DataSystemEntity.parseSystemData to ResponseParser and never returns null, handing back a
 * blank DataSystemEntity for null or empty response text.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class SystemDataParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseSystemData(jsonData);
	}

	public DataSystemEntity parseSystemData(String json) {

		DataSystemEntity dse = new DataSystemEntity();
		if (!DataUtils.isNullOrEmpty(json)) {
			dse = DataSystemEntity.parseSystemData(json);
		}
		return dse;
	}
}
