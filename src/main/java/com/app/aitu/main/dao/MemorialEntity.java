/*
 * Holds one anniversary record taken from a server JSON reply, together with that reply's code and
 * msg, and builds such records from reply text. parseMemorial reads each element of data.list into
 * a new entity and returns them in server order. parseMemorialObject reads the top-level code and
 * msg plus a single data object. Both copy the same eight keys into string fields, print any JSON
 * error and return whatever they built. The getters and setters do no checks.
 */
package com.app.aitu.main.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class MemorialEntity implements Serializable{
	
	
	private static final long serialVersionUID = 1L;
	//公共部分
	private String code;
	/**
	 * code and msg are filled only by parseMemorialObject; entities built by parseMemorial leave
	 * both null.
	 */
	private String msg;
	//--------------data部分-------------
	/**
	 * 记念日ID
	 */
	private String mAnniversaryId;
	/**
	 * 记念日时间
	 */
	private String mTime;
	/**
	 * 内容、是否需要提醒
	 */
	private String mContent, mNeedRemind;
	/**
	 * 提醒周期、距离该日子天数描述
	 */
	private String mRemindCycle, mDaysDesc;
	/**
	 * 距离该日子天数、下次提醒日期描述
	 */
	private String mDays, mNextRemindDay;


	public String getmAnniversaryId() {
		return mAnniversaryId;
	}

	public void setmAnniversaryId(String mAnniversaryId) {
		this.mAnniversaryId = mAnniversaryId;
	}

	public String getmTime() {
		return mTime;
	}

	public void setmTime(String mTime) {
		this.mTime = mTime;
	}

	public String getmContent() {
		return mContent;
	}

	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	public String getmNeedRemind() {
		return mNeedRemind;
	}

	public void setmNeedRemind(String mNeedRemind) {
		this.mNeedRemind = mNeedRemind;
	}

	public String getmRemindCycle() {
		return mRemindCycle;
	}

	public void setmRemindCycle(String mRemindCycle) {
		this.mRemindCycle = mRemindCycle;
	}

	public String getmDaysDesc() {
		return mDaysDesc;
	}

	public void setmDaysDesc(String mDaysDesc) {
		this.mDaysDesc = mDaysDesc;
	}

	public String getmDays() {
		return mDays;
	}

	public void setmDays(String mDays) {
		this.mDays = mDays;
	}

	public String getmNextRemindDay() {
		return mNextRemindDay;
	}

	public void setmNextRemindDay(String mNextRemindDay) {
		this.mNextRemindDay = mNextRemindDay;
	}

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
		return "MemorialEntity [code=" + code + ", msg=" + msg
				+ ", mAnniversaryId=" + mAnniversaryId + ", mTime=" + mTime
				+ ", mContent=" + mContent + ", mNeedRemind=" + mNeedRemind
				+ ", mRemindCycle=" + mRemindCycle + ", mDaysDesc="
				+ mDaysDesc + ", mDays=" + mDays + ", mNextRemindDay="
				+ mNextRemindDay + "]";
	}

	/**
	 * 解析记念日列表
	 */
	public static List<MemorialEntity> parseMemorial(String serverStr) {

		// The list is created before the try, so a parse failure still returns an empty list
		// rather than null.
		List<MemorialEntity> listMemorial = new ArrayList<MemorialEntity>();
		try {
			// Only this constructor can throw JSONException here, because the opt calls below
			// return null or defaults instead. Malformed text therefore ends with the list still
			// empty.
			JSONObject jb = new JSONObject(serverStr);
			JSONObject data = jb.optJSONObject("data");
			// A missing "data" object or "list" array gives a null array, and the loop runs only
			// when DataUtils.isJsonArrayEmpty reports the array as not empty.
			JSONArray array = data == null ? null : data.optJSONArray("list");
			if (!DataUtils.isJsonArrayEmpty(array)) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					MemorialEntity memorial = new MemorialEntity();
					// optString yields "" for an absent key and the string form for a number, so
					// days and ids are kept as text just as sent.
					memorial.mAnniversaryId = 
							object.optString("anniversaryId") == null ? "" : object.optString("anniversaryId");
					memorial.mTime = 
							object.optString("time") == null ? "" : object.optString("time");
					memorial.mContent = 
							object.optString("content") == null ? "" : object.optString("content");
					memorial.mNeedRemind = 
							object.optString("needRemind") == null ? "" : object.optString("needRemind");
					memorial.mRemindCycle = 
							object.optString("remindCycle") == null ? "" : object.optString("remindCycle");
					memorial.mDaysDesc = 
							object.optString("daysDesc") == null ? "" : object.optString("daysDesc");
					memorial.mDays = 
							object.optString("days") == null ? "" : object.optString("days");
					memorial.mNextRemindDay = 
							object.optString("nextRemindDay") == null ? "" : object.optString("nextRemindDay");
					
					// Entities are appended in array order, so index i in the result matches
					// element i of data.list.
					listMemorial.add(memorial);
				}
			}

		} catch (JSONException e) {
			// The error is only printed, so a caller cannot tell a malformed reply from an empty
			// list.
			e.printStackTrace();
		}

		return listMemorial;
	}

	/**
	 * 解析单个记念日
	 */
	public static MemorialEntity parseMemorialObject(String serverStr) {
		
		// Created before the try, so malformed text yields an entity with every field null rather
		// than a null result.
		MemorialEntity memorial = new MemorialEntity();
		try {
			JSONObject object = new JSONObject(serverStr);
			// code and msg are read from the top level of the reply, not from inside data.
			memorial.code = 
					object.optString("code") == null ? "" : object.optString("code");
			memorial.msg = 
					object.optString("msg") == null ? "" : object.optString("msg");
			// The record fields are filled only when the reply carries a data object. Otherwise
			// they stay null and only code and msg are set.
			if (serverStr.contains("data") && object.optJSONObject("data") != null) {
				JSONObject dataObj = object.optJSONObject("data");
				memorial.mAnniversaryId = 
						dataObj.optString("anniversaryId") == null ? "" : dataObj.optString("anniversaryId");
				memorial.mTime = 
						dataObj.optString("time") == null ? "" : dataObj.optString("time");
				memorial.mContent = 
						dataObj.optString("content") == null ? "" : dataObj.optString("content");
				memorial.mNeedRemind = 
						dataObj.optString("needRemind") == null ? "" : dataObj.optString("needRemind");
				memorial.mRemindCycle = 
						dataObj.optString("remindCycle") == null ? "" : dataObj.optString("remindCycle");
				memorial.mDaysDesc = 
						dataObj.optString("daysDesc") == null ? "" : dataObj.optString("daysDesc");
				memorial.mDays = 
						dataObj.optString("days") == null ? "" : dataObj.optString("days");
				memorial.mNextRemindDay = 
						dataObj.optString("nextRemindDay") == null ? "" : dataObj.optString("nextRemindDay");
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return memorial;
	}

}
