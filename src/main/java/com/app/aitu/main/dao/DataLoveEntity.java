/*
 * Models a love-data response: top-level code and msg, counters from data, an optional insurance
 * block flagged by hasBill, an optional partner block flagged by hasLove, and a list of LoveEntity
 * items. parseLoveData fills it in a single pass over the JSON text and always returns an
 * instance, so a failed parse still yields an object with the constructor defaults.
 */
package com.app.aitu.main.dao;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telnelio.pro.utils.DataUtils;

public class DataLoveEntity {

	private String msg;
	private String code;
	private String count;
	private String unread;
	private String checkin;
	private String status;
	private String payStatus;
	private String infoStatus;
	private String infoExplain;
	/**
	 * Set to true by parseLoveData only when data.insurance is a JSON object; status, payStatus,
	 * infoStatus and infoExplain are filled only in that case and otherwise stay null.
	 */
	private boolean hasBill = false;
	/**
	 * Set to true only when data.love is a JSON object, together with loveUserId, loveNickName and
	 * loveAvatar.
	 */
	private boolean hasLove = false;
	private String loveUserId;
	private String loveNickName;
	private String loveAvatar;
	private ArrayList<LoveEntity> loveEntities;

	/**
	 * loveUserId starts at -1 and keeps that value whenever the response carries no love object,
	 * while the other partner fields stay null.
	 */
	public DataLoveEntity() {
		super();
		loveUserId = "-1";
	}

	public String getInfoExplain() {
		return infoExplain;
	}

	public void setInfoExplain(String infoExplain) {
		this.infoExplain = infoExplain;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getInfoStatus() {
		return infoStatus;
	}

	public void setInfoStatus(String infoStatus) {
		this.infoStatus = infoStatus;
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

	public ArrayList<LoveEntity> getLoveEntities() {
		return loveEntities;
	}

	public void setLoveEntities(ArrayList<LoveEntity> loveEntities) {
		this.loveEntities = loveEntities;
	}

	public String getLoveUserId() {
		return loveUserId;
	}

	public void setLoveUserId(String loveUserId) {
		this.loveUserId = loveUserId;
	}

	public String getLoveNickName() {
		return loveNickName;
	}

	public void setLoveNickName(String loveNickName) {
		this.loveNickName = loveNickName;
	}

	public String getLoveAvatar() {
		return loveAvatar;
	}

	public void setLoveAvatar(String loveAvatar) {
		this.loveAvatar = loveAvatar;
	}

	public boolean isHasBill() {
		return hasBill;
	}

	public void setHasBill(boolean hasBill) {
		this.hasBill = hasBill;
	}

	public boolean isHasLove() {
		return hasLove;
	}

	public void setHasLove(boolean hasLove) {
		this.hasLove = hasLove;
	}

	@Override
	public String toString() {
		return "DataLoveEntity [msg=" + msg + ", code=" + code
				+ ", count=" + count + ", unread=" + unread
				+ ", checkin=" + checkin + ", status=" + status + ", payStatus="
				+ payStatus + ", infoStatus=" + infoStatus + ", infoExplain=" + infoExplain
				+ ", mBill=" + hasBill + ", mLove=" + hasLove + ", lUserId="
				+ loveUserId + ", lNickName=" + loveNickName + ", lAvatar="
				+ loveAvatar + ", mLoveEntities=" + loveEntities + "]";
	}

	/**
	 * Invalid JSON is printed and leaves code, msg and everything under data unset. Example:
	 * {"code":"0","msg":"","data":{"count":"3","love":{"userId":"7"}}} gives count 3, hasLove
	 * true, loveUserId 7, hasBill false and a null loveEntities.
	 */
	public static DataLoveEntity parseLoveData(String json) {

		JSONObject jobj = null;
		DataLoveEntity mDataLoveEntity = new DataLoveEntity();
		try {
			jobj = new JSONObject(json);

			mDataLoveEntity.setCode(jobj.optString("code") == null ? ""
					: jobj.optString("code"));
			mDataLoveEntity.setMsg(jobj.optString("msg") == null ? ""
					: jobj.optString("msg"));

			// The raw-text check alone would also pass when data holds a non-object value; the
			// second condition guarantees dataOb is non-null for all the calls below.
			if (json.contains("data") && jobj.optJSONObject("data") != null) {
				JSONObject dataOb = jobj.optJSONObject("data");
				// The substring test on the serialized data object is only a quick pre-check; text
				// that merely contains the word still reaches the null check on optJSONObject.
				if (dataOb.toString().contains("insurance")) {
					JSONObject insuranceOb = dataOb.optJSONObject("insurance");
					if (insuranceOb != null) {
						mDataLoveEntity.setHasBill(true);
						mDataLoveEntity
								.setStatus(insuranceOb.optString("status") == null ? ""
										: insuranceOb.optString("status"));
						mDataLoveEntity
								.setPayStatus(insuranceOb
										.optString("payStatus") == null ? ""
										: insuranceOb.optString("payStatus"));

						mDataLoveEntity
								.setInfoStatus(insuranceOb
										.optString("infoStatus") == null ? ""
										: insuranceOb.optString("infoStatus"));
						
						mDataLoveEntity
								.setInfoExplain(insuranceOb
										.optString("infoExplain") == null ? ""
										: insuranceOb.optString("infoExplain"));
					}
				}
				// count, unread and checkin are read whether or not insurance or love were
				// present, and become empty strings when their keys are missing.
				mDataLoveEntity.setCount(dataOb.optString("count") == null ? ""
						: dataOb.optString("count"));
				mDataLoveEntity
						.setUnread(dataOb.optString("unread") == null ? ""
								: dataOb.optString("unread"));
				mDataLoveEntity
						.setCheckin(dataOb.optString("checkin") == null ? ""
								: dataOb.optString("checkin"));

				if (dataOb.toString().contains("love")) {
					JSONObject loveOb = dataOb.optJSONObject("love");
					if (loveOb != null) {
						mDataLoveEntity.setHasLove(true);
						// A love object without userId replaces the -1 default with an empty
						// string.
						mDataLoveEntity
								.setLoveUserId(loveOb.optString("userId") == null ? ""
										: loveOb.optString("userId"));
						mDataLoveEntity
								.setLoveNickName(loveOb.optString("nickName") == null ? ""
										: loveOb.optString("nickName"));
						mDataLoveEntity
								.setLoveAvatar(loveOb.optString("avatar") == null ? ""
										: loveOb.optString("avatar"));
					}
				}

				// Only the non-empty check uses data.list. LoveEntity.parseInfo receives the full
				// response text rather than the array found here, and an empty or absent list
				// leaves loveEntities null.
				if (dataOb.toString().contains("list")) {
					JSONArray jsonArray = dataOb.optJSONArray("list");
					if (!DataUtils.isJsonArrayEmpty(jsonArray)) {
						mDataLoveEntity.setLoveEntities(LoveEntity
								.parseInfo(json));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mDataLoveEntity;
	}
}
