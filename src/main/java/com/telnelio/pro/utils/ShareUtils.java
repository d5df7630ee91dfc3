package com.telnelio.pro.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.sso.SinaSsoHandler;

public class ShareUtils {

	/**
	 * 分享前初始化分享平台：设置新浪微博的SSO授权，授权结果由页面的onActivityResult交给它
	 */
	public static void initShareSdk(Activity activity) {
		UMServiceFactory.getUMSocialService(AppConstants.umengSharePackage).getConfig()
				.setSsoHandler(new SinaSsoHandler());
	}
}
