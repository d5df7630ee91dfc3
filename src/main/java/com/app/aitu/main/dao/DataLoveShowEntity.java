/*
 * Holds code, msg, the count, unread and checkin counters and a list of ShowLoveEntity items from
 * a love-show response. parseShowLoveData fills them from the JSON text and returns an instance
 * even when parsing fails.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class DataLoveShowEntity {

	private String msg;
	private String code;
	private String count;
	private String unread;
	private String checkin;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getUnread() {
		return unread;
	}

	public void setUnread(String unread) {
		this.unread = unread;
	}

	public String getCheckin() {
		return checkin;
	}

	public void setCheckin(String checkin) {
		this.checkin = checkin;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<ShowLoveEntity> getLoveList() {
		return loveList;
	}

	public void setLoveList(ArrayList<ShowLoveEntity> mShowLoveEntities) {
		this.loveList = mShowLoveEntities;
	}

	private ArrayList<ShowLoveEntity> loveList;

	@Override
	public String toString() {
		return "DataLoveShowEntity [msg=" + msg + ", code=" + code
				+ ", count=" + count + ", unread=" + unread + ", checkin="
				+ checkin + ", mShowLoveEntities=" + loveList + "]";
	}

	/**
	 * For {"code":"0","data":{"count":"5","unread":"1"}} the result has code 0, an empty msg,
	 * count 5, unread 1, an empty checkin and a null loveList. Text that is not JSON leaves every
	 * field null after the stack trace is printed.
	 */
	public static DataLoveShowEntity parseShowLoveData(String json) {
		DataLoveShowEntity mLoveShowEntity = new DataLoveShowEntity();
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(json);
			mLoveShowEntity
					.setCode(jobj.optString("code") == null ? "" : jobj
							.optString("code"));
			mLoveShowEntity
					.setMsg(jobj.optString("msg") == null ? "" : jobj
							.optString("msg"));
			// A data value that is not an object leaves the counters null, even though the raw
			// text contains the word.
			if (json.contains("data")) {
				JSONObject dataOb = jobj.optJSONObject("data");
				if (dataOb != null) {
					mLoveShowEntity
							.setCount(dataOb.optString("count") == null ? ""
									: dataOb.optString("count"));
					mLoveShowEntity
							.setUnread(dataOb.optString("unread") == null ? ""
									: dataOb.optString("unread"));
					mLoveShowEntity
							.setCheckin(dataOb.optString("checkin") == null ? ""
									: dataOb.optString("checkin"));

					// loveList is set only for a non-empty data.list, and ShowLoveEntity.parseInfo
					// is given the whole response text, not the array checked here.
					if (dataOb.toString().contains("list")) {
						JSONArray jsonArray = dataOb.optJSONArray("list");
						if (!DataUtils.isJsonArrayEmpty(jsonArray)) {
							mLoveShowEntity.setLoveList(ShowLoveEntity
									.parseInfo(json));
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mLoveShowEntity;

	}
}
