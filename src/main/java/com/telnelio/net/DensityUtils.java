package com.telnelio.net;

import android.content.Context;

import com.app.aitu.main.customeview.titlebar.ScreenUtils;

public class DensityUtils {

	public static int dip2px(Context context, float dpValue) {
		ScreenUtils.init(context);
		return ScreenUtils.dpToPx(dpValue);
	}
}
