/*
 * Parses an anniversary-list response into code, msg and a list of MemorialEntity objects.
 * parseMemorialData copies eight string fields from each element of data.list into a new
 * MemorialEntity, keeping the array order, and returns the wrapper even when the JSON cannot be
 * parsed.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class DataMemorialEntity {

	private String code;
	private String msg;

	public ArrayList<MemorialEntity> getMemorialEntities() {
		return memorialEntities;
	}

	public void setMemorialEntities(
			ArrayList<MemorialEntity> memorialEntities) {
		this.memorialEntities = memorialEntities;
	}

	private ArrayList<MemorialEntity> memorialEntities;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public String toString() {
		return "DataMemorialEntity [code=" + code + ", msg=" + msg
				+ ", mMemorialEntities=" + memorialEntities + "]";
	}

	/**
	 * Example: {"code":"0","data":{"list":[{"anniversaryId":"4","days":"12"}]}} gives one
	 * MemorialEntity with anniversaryId 4, days 12 and empty strings for time, content,
	 * needRemind, remindCycle, daysDesc and nextRemindDay.
	 */
	public static DataMemorialEntity parseMemorialData(String json) {

		JSONObject memorialOb = null;
		DataMemorialEntity mMemorial = new DataMemorialEntity();
		try {

			memorialOb = new JSONObject(json);
			mMemorial.setCode(memorialOb.optString("code") == null ? ""
					: memorialOb.optString("code"));
			mMemorial.setMsg(memorialOb.optString("msg") == null ? ""
					: memorialOb.optString("msg"));
			if (json.contains("data")) {
				JSONObject dataOb = memorialOb.optJSONObject("data");
				// Declared outside the loop and reassigned for each element; a fresh
				// MemorialEntity is created on every pass, so list entries do not share state.
				MemorialEntity memorial;
				JSONObject obj;
				if (dataOb != null) {
					if (dataOb.toString().contains("list")) {
						JSONArray jsonList = dataOb.optJSONArray("list");
						ArrayList<MemorialEntity> memorials = new ArrayList<MemorialEntity>();
						// The list is attached only when data.list has elements; otherwise
						// memorialEntities stays null, not empty, and the list allocated above is
						// discarded.
						if (!DataUtils.isJsonArrayEmpty(jsonList)) {

							for (int i = 0; i < jsonList.length(); i++) {
								obj = jsonList.optJSONObject(i);
								memorial = new MemorialEntity();
								memorial.setmAnniversaryId(obj
										.optString("anniversaryId") == null ? ""
										: obj.optString("anniversaryId"));
								memorial.setmTime(obj.optString("time") == null ? ""
										: obj.optString("time"));

								memorial.setmContent(obj.optString("content") == null ? ""
										: obj.optString("content"));

								memorial.setmNeedRemind(obj
										.optString("needRemind") == null ? ""
										: obj.optString("needRemind"));

								memorial.setmRemindCycle(obj
										.optString("remindCycle") == null ? ""
										: obj.optString("remindCycle"));

								memorial.setmDaysDesc(obj
										.optString("daysDesc") == null ? ""
										: obj.optString("daysDesc"));

								memorial.setmDays(obj.optString("days") == null ? ""
										: obj.optString("days"));
								memorial.setmNextRemindDay(obj
										.optString("nextRemindDay") == null ? ""
										: obj.optString("nextRemindDay"));

								memorials.add(memorial);
							}
							mMemorial.setMemorialEntities(memorials);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMemorial;
	}

}
