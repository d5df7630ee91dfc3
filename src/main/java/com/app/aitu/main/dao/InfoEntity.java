/*
 * Carries the outcome of a generic API call: code and msg, a set of ids and counters from data, an
 * optional charge, and the raw response text. It is also a LiteOrm table row, so instances can be
 * stored in the info table under an auto-increment key. parseInfo and parseChargeInfo each read
 * one response shape. Both return null for null or empty input and otherwise return an entity
 * carrying jsonString, even when the JSON is invalid.
 */
package com.app.aitu.main.dao;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;

import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

@Table("info")
public class InfoEntity {

	/**
	 * Auto-incremented key kept in the _id column; the two-argument constructor lets a caller set
	 * it explicitly.
	 */
	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	@Column("_id")
	private int recordId;
	@Ignore
	private String charge;
	private String authCode;
	private String code;
	private String msg;
	private String loveUserId;
	private String commentId;
	private String anniversaryId;
	private String checkinDays;
	private String checkinTimesToday;

	/**
	 * Holds the full response text. It is set before parsing begins, so it survives a JSON
	 * failure.
	 */
	private String jsonString;

	public String getAnniversaryId() {
		return anniversaryId;
	}

	public void setAnniversaryId(String anniversaryId) {
		this.anniversaryId = anniversaryId;
	}

	public String getCheckinDays() {
		return checkinDays;
	}

	public void setCheckinDays(String checkinDays) {
		this.checkinDays = checkinDays;
	}

	public String getCheckinTimesToday() {
		return checkinTimesToday;
	}

	public void setCheckinTimesToday(String checkinTimesToday) {
		this.checkinTimesToday = checkinTimesToday;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getLoveUserId() {
		return loveUserId;
	}

	public void setLoveUserId(String loveUserId) {
		this.loveUserId = loveUserId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public String getJsonString() {
		return jsonString;
	}

	public void setJsonString(String jsonString) {
		this.jsonString = jsonString;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * Example: {"code":"0","msg":"ok","data":{"commentId":"9"}} gives code 0, msg ok, commentId 9
	 * and empty strings for authCode, loveUserId, anniversaryId, checkinDays and
	 * checkinTimesToday. With no data object those six fields stay null.
	 */
	public static InfoEntity parseInfo(String json) {
		InfoEntity info = null;
		if (!DataUtils.isNullOrEmpty(json)) {
			info = new InfoEntity();
			info.jsonString = json;
			try {
				// If the text is not JSON the exception is printed and only jsonString is set.
				JSONObject jsonO = new JSONObject(json);
				JSONObject dataO = jsonO.optJSONObject("data");
				info.msg = jsonO.optString("msg") == null ? "" : jsonO
						.optString("msg");
				info.code = jsonO.optString("code") == null ? "" : jsonO
						.optString("code");
				if (dataO != null) {
					info.authCode = dataO.optString("authCode") == null ? ""
							: dataO.optString("authCode");
					info.loveUserId = dataO.optString("loveUserId") == null ? ""
							: dataO.optString("loveUserId");
					info.commentId = dataO.optString("commentId") == null ? ""
							: dataO.optString("commentId");
					info.anniversaryId = dataO.optString("anniversaryId") == null ? ""
							: dataO.optString("anniversaryId");
					info.checkinDays = dataO.optString("checkinDays") == null ? ""
							: dataO.optString("checkinDays");
					info.checkinTimesToday = dataO.optString("checkinTimesToday") == null ? ""
							: dataO.optString("checkinTimesToday");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	public static InfoEntity parseChargeInfo(String json) {
		InfoEntity info = null;
		if (!DataUtils.isNullOrEmpty(json)) {
			info = new InfoEntity();
			info.jsonString = json;
			try {
				JSONObject jsonO = new JSONObject(json);
				JSONObject dataO = jsonO.optJSONObject("data");

				// charge is set only when data.charge is a JSON object, and it then holds that
				// object's JSON text, because optString converts the object to a string.
				JSONObject chargeO = dataO.optJSONObject("charge");

				if (chargeO != null) {
					info.charge = dataO.optString("charge") == null ? ""
							: dataO.optString("charge");
				}
				// msg and code are read after charge, so they stay null when the text fails to
				// parse.
				info.msg = jsonO.optString("msg") == null ? "" : jsonO
						.optString("msg");
				info.code = jsonO.optString("code") == null ? "" : jsonO
						.optString("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	public InfoEntity(int recordId, String charge) {
		super();
		this.recordId = recordId;
		this.charge = charge;
	}

	public InfoEntity() {
		super();
	}

	@Override
	public String toString() {
		return "Info [id=" + recordId + ", mInfo=" + charge + ", auto_code="
				+ authCode + ", code=" + code + ", msg=" + msg
				+ ", loveUserId=" + loveUserId + ", commentId=" + commentId
				+ ", anniversaryId=" + anniversaryId + ", checkinDays="
				+ checkinDays + ", checkinTimesToday=" + checkinTimesToday
				+ ", jsonString=" + jsonString + "]";
	}
}
