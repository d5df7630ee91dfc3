/*
 * Adapts DataLoveEntity.parseLoveData to ResponseParser and logs the input and the result through
 * AppLog; null or empty text yields a blank entity.
 */
package com.app.aitu.main.dao;

import com.telnelio.http.ResponseParser;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.DataUtils;

public class LoveDataParser implements ResponseParser {

	@Override
	public Object parse(String jsonData) {
		return this.parseLoveData(jsonData);
	}

	public DataLoveEntity parseLoveData(String json) {
		AppLog.error("打印拿到的数据DataLoveEntity", json);
		DataLoveEntity mDataLoveEntity = new DataLoveEntity();
		if (!DataUtils.isNullOrEmpty(json)) {
			AppLog.error("打印获取的数据111", json);
			 mDataLoveEntity = DataLoveEntity.parseLoveData(json);
			 // parseLoveData never returns null, so this toString call cannot fail on null.
			 AppLog.error("打印获取的数据2222", mDataLoveEntity.toString());
		}
		return mDataLoveEntity;
	}
}
