// Stand-in for Umeng share's UMSsoHandler: receives the result of an SSO login activity.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	/** No SSO login is started, so no result arrives to finish. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
