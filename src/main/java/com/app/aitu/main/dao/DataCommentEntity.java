/*
 * Holds the code, msg, count and comment list of a comment-list response, filled by parseComments
 * from the raw JSON text.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class DataCommentEntity {

	private String code;
	private String msg;
	private String count;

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

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public ArrayList<ShowLoveCommentEntity> getComments() {
		return comments;
	}

	public void setComments(ArrayList<ShowLoveCommentEntity> comments) {
		this.comments = comments;
	}

	private ArrayList<ShowLoveCommentEntity> comments;

	@Override
	public String toString() {
		return "DataCommentEntity [code=" + code + ", msg=" + msg + ", count="
				+ count + ", mShowLoveCommentEntities=" + comments + "]";
	}

	/**
	 * Always returns an entity; if the text is not valid JSON the exception is printed and every
	 * field stays null. For {"code":"0","msg":"ok","data":{"count":"2","list":[...]}} all four
	 * fields are filled, with the list built by ShowLoveCommentEntity.parseComments.
	 */
	public static DataCommentEntity parseComments(String json) {
		DataCommentEntity mEntity = new DataCommentEntity();

		try {
			JSONObject jobj = null;
			jobj = new JSONObject(json);
			mEntity.setCode(jobj.optString("code") == null ? "" : jobj
					.optString("code"));
			mEntity.setMsg(jobj.optString("msg") == null ? "" : jobj
					.optString("msg"));

			// The substring test on the raw text only skips work; the optJSONObject null check
			// below is what decides, so a data value that is not an object leaves count and
			// comments null.
			if (json.contains("data")) {
				JSONObject dataOb = jobj.optJSONObject("data");
				if (dataOb != null) {
					mEntity.setCount(dataOb.optString("count") == null ? ""
							: dataOb.optString("count"));
					if (dataOb.toString().contains("list")) {
						JSONArray jsonArray = dataOb.optJSONArray("list");
						// An absent or empty list leaves comments null, not an empty list, so
						// callers of getComments must check for null.
						if (!DataUtils.isJsonArrayEmpty(jsonArray)) {
							mEntity.setComments(ShowLoveCommentEntity
									.parseComments(jsonArray));
						}
					}
				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mEntity;
	}
}
