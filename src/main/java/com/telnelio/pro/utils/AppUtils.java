package com.telnelio.pro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.telnelio.config.ActivityStack;
import com.app.aitu.main.login.LoginActivity;

public class AppUtils {

	/** 每页条数，与服务器分页一致 */
	private static final int PAGE_SIZE = 10;

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static String longToString(long value) {
		return String.valueOf(value);
	}

	// 无法解析的文本按0处理
	public static int stringToInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long stringToLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static float stringToFloat(String value) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * 每天打卡两次，一次算半天：今天只打了一次时当前星条加半颗，打满两次已计入天数。
	 */
	public static float toHalfScale(String timesToday) {
		return (stringToInt(timesToday) % 2) * AppConstants.HALF_VALUE;
	}

	/**
	 * 30天分5个星条，每条6天。返回当前星条的序号0~4，打满30天返回5，超出范围返回-1。
	 */
	public static int hourToPeriod(int days) {
		if (days < 0 || days > 30) {
			return -1;
		}
		return days / 6;
	}

	/** 总页数，没有数据时为0 */
	public static int countPages(String totalCount) {
		return (stringToInt(totalCount) + PAGE_SIZE - 1) / PAGE_SIZE;
	}

	/**
	 * 强制退出：清除登录的用户和token，关闭所有页面，回到登录页
	 */
	public static void logout(Context context) {
		UserPrefs.saveValue(context, AppConstants.LONG_TYPE_NAME, AppConstants.userIdKey, -1L);
		UserPrefs.saveValue(context, AppConstants.STRING_TYPE_NAME, AppConstants.tokenKey, "");
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		ActivityStack.getInstance().finishAllActivities();
	}

	// 拍照，照片写入out
	public static Intent createCaptureIntent(Uri out) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
		return intent;
	}

	// 从相册选图并裁剪，uri为空时裁剪结果以"data"返回
	public static Intent createCropIntent(int outX, int outY, int aspectX, int aspectY, Uri uri) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outX);
		intent.putExtra("outputY", outY);
		intent.putExtra("return-data", uri == null);
		if (uri != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		}
		return intent;
	}

	// 应用市场中本应用的页面
	public static Intent createMarketIntent(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public static boolean noMarketAvailable(Context context) {
		return context.getPackageManager().queryIntentActivities(createMarketIntent(context), 0).isEmpty();
	}
}
