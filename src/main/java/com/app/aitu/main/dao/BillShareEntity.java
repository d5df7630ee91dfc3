/*
 * Holds a share's title, description, image and url, plus a response code. It is built from JSON
 * in two ways: parseShare reads the four fields straight from the object it is given, while
 * parseBillShare reads code from the top level and the four fields from the object nested at
 * msg.share. Both return a new entity, and optString turns keys missing from the JSON into empty
 * strings.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class BillShareEntity {

	private String title;
	private String description;
	private String image;
	private String url;
	private String code;
	private String msg;

	public BillShareEntity() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
		return "BillShareEntity [code=" + code + ", msg=" + msg + ", title="
				+ title + ", description=" + description + ", image=" + image
				+ ", url=" + url + "]";
	}

	/**
	 * Expects the share object itself: {"title":"T","url":"U"} gives title T, url U and empty
	 * description and image, while code and msg stay null. A null argument throws a
	 * NullPointerException.
	 */
	public static BillShareEntity parseShare(JSONObject billshareOb) {
		BillShareEntity mBillShareEntity = new BillShareEntity();
		mBillShareEntity
				.setTitle(billshareOb.optString("title") == null ? "" : billshareOb
						.optString("title"));
		mBillShareEntity
				.setDescription(billshareOb.optString("description") == null ? ""
						: billshareOb.optString("description"));
		mBillShareEntity
				.setImage(billshareOb.optString("image") == null ? "" : billshareOb
						.optString("image"));
		mBillShareEntity.setUrl(billshareOb.optString("url") == null ? ""
				: billshareOb.optString("url"));
		return mBillShareEntity;
	}

	/**
	 * Expects the whole response: {"code":"0","msg":{"share":{"title":"T"}}} gives code 0, title T
	 * and empty description, image and url.
	 */
	public static BillShareEntity parseBillShare(JSONObject billshareOb) {
		BillShareEntity mBillShareEntity = new BillShareEntity();
		mBillShareEntity
				.setCode(billshareOb.optString("code") == null ? "" : billshareOb
						.optString("code"));
		JSONObject dataOb = billshareOb.optJSONObject("msg");
		JSONObject listOb = dataOb == null ? null : dataOb.optJSONObject("share");
		// Without msg or msg.share only code is filled, and title, description, image and url stay
		// null rather than empty.
		if (listOb == null) {
			return mBillShareEntity;
		}
		mBillShareEntity.setTitle(listOb.optString("title") == null ? ""
				: listOb.optString("title"));
		mBillShareEntity
				.setDescription(listOb.optString("description") == null ? ""
						: listOb.optString("description"));
		mBillShareEntity.setImage(listOb.optString("image") == null ? ""
				: listOb.optString("image"));
		mBillShareEntity.setUrl(listOb.optString("url") == null ? "" : listOb
				.optString("url"));
		return mBillShareEntity;
	}

}
