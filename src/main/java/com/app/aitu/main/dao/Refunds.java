/*
 * Copies object, url and has_more from a JSONObject into public fields. By org.json opt defaults,
 * missing keys leave empty strings and false.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class Refunds {
	public String object;
	public String url;
	public boolean hasMore;

	public static Refunds parse(JSONObject jo) {
		Refunds refunds = new Refunds();
		refunds.object = jo.optString("object");
		refunds.url = jo.optString("url");
		refunds.hasMore = jo.optBoolean("has_more");
		return refunds;
	}

	@Override
	public String toString() {
		return "Refunds [object=" + object + ", url=" + url + ", has_more="
				+ hasMore + "]";
	}
	

}
