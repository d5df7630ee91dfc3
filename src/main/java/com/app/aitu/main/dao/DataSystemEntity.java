/*
 * Holds the code, msg, count, unread and SystemMessageEntity list of a system-message response,
 * filled by parseSystemData from the JSON text.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataSystemEntity {

	private String msg;
	private String code;
	private String count;
	private String unread;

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
	public ArrayList<SystemMessageEntity> getSystemEntities() {
		return systemEntities;
	}

	public void setSystemEntities(
			ArrayList<SystemMessageEntity> systemEntities) {
		this.systemEntities = systemEntities;
	}

	private ArrayList<SystemMessageEntity> systemEntities;

	@Override
	public String toString() {
		return "DataSystemEntity [msg=" + msg + ", code=" + code + ", count="
				+ count + ", unread=" + unread + ", mSystemEntities="
				+ systemEntities + "]";
	}

	/**
	 * Always returns an entity; invalid JSON is printed and leaves every field null.
	 */
	public static DataSystemEntity parseSystemData(String json) {

		JSONObject jobj = null;
		DataSystemEntity mSystemEntity = new DataSystemEntity();

		try {
			jobj = new JSONObject(json);
			mSystemEntity.setMsg(jobj.optString("msg") == null ? "" : jobj
					.optString("msg"));
			mSystemEntity.setCode(jobj.optString("code") == null ? "" : jobj
					.optString("code"));

			if (json.contains("data")) {
				JSONObject dataOb = jobj.optJSONObject("data");
				if (dataOb != null) {
					// count and unread are looked up on the top-level object, not inside data, so
					// they come out empty unless the response has them at the top level. They are
					// still set only when data is an object.
					mSystemEntity.setCount(jobj.optString("count") == null ? ""
							: jobj.optString("count"));
					mSystemEntity
							.setUnread(jobj.optString("unread") == null ? ""
									: jobj.optString("unread"));
					// SystemMessageEntity.parseList receives the whole data object, and its result
					// is stored as it is.
					mSystemEntity.setSystemEntities(SystemMessageEntity
							.parseList(dataOb));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mSystemEntity;
	}

}
