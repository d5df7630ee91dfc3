/*
 * Holds the payment credential fields read from a charge object. They are exposed as public
 * fields, and toString prints all of them except prepayId.
 */
package com.app.aitu.main.dao;

import org.json.JSONObject;

public class PayCredential {
	public String payObject;
	public String appId;
	public String timeStamp;
	public String nonceStr;
	public String packageName;
	public String signType;
	public String prepayId;
	public String paySign;

	/**
	 * pCharge must not be null. Without a credential object every field stays null; with one,
	 * payObject is set, and the other seven fields are filled only if credential also contains a
	 * wx_pub object.
	 */
	public static PayCredential parsePayCredential(JSONObject pCharge) {

		JSONObject credentialOb = pCharge.optJSONObject("credential");

		PayCredential pc = new PayCredential();
		if (credentialOb != null) {
			pc.payObject = credentialOb.optString("object") == null ? ""
					: credentialOb.optString("object");
			JSONObject pub = credentialOb.optJSONObject("wx_pub");
			if (pub != null) {
				// These values are taken from the credential object itself, not from wx_pub, so
				// each is empty when credential lacks that key. For example, the package key maps
				// to packageName.
				pc.appId = credentialOb.optString("appId") == null ? ""
						: credentialOb.optString("appId");
				pc.timeStamp = credentialOb.optString("timeStamp") == null ? ""
						: credentialOb.optString("timeStamp");
				pc.nonceStr = credentialOb.optString("nonceStr") == null ? ""
						: credentialOb.optString("nonceStr");
				pc.packageName = credentialOb.optString("package") == null ? ""
						: credentialOb.optString("package");
				pc.prepayId = credentialOb.optString("prepay_id") == null ? ""
						: credentialOb.optString("prepay_id");
				pc.signType = credentialOb.optString("signType") == null ? ""
						: credentialOb.optString("signType");
				pc.paySign = credentialOb.optString("paySign") == null ? ""
						: credentialOb.optString("paySign");
			}
		}
		return pc;
	}

	@Override
	public String toString() {
		return "Credential [object=" + payObject + ", appId=" + appId
				+ ", timeStamp=" + timeStamp + ", nonceStr=" + nonceStr
				+ ", mPackage=" + packageName + ", signType=" + signType
				+ ", paySign=" + paySign + "]";
	}
}
