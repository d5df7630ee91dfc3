// Stand-in for Umeng share's SocializeConfig: holds the SSO handlers; no SSO login is ever started, so none awaits a result.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	/**
	 * The handler is dropped here, unlike Umeng, which keeps it.
	 */
	public void setSsoHandler(UMSsoHandler handler) {
	}

	/** The handler awaiting this request code; none, since no authorization is started. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}
}
