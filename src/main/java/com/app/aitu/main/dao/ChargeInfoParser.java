/*
 * Adapts InfoEntity.parseChargeInfo to the ResponseParser interface, returning null instead of an
 * entity when DataUtils.isNullOrEmpty flags the response text.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.DataUtils;

public class ChargeInfoParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseChargeData(jsonData);
	}

	public InfoEntity parseChargeData(String json) {
		InfoEntity object = null;
		if (!DataUtils.isNullOrEmpty(json)) {
			object = InfoEntity.parseChargeInfo(json);
		}
		return object;
	}

}
