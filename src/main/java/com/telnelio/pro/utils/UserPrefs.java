package com.telnelio.pro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息的SharedPreferences存取，值的类型由类型名(AppConstants.*_TYPE_NAME)指定
 */
public class UserPrefs {

	private static final String PREFS_NAME = "user_prefs";

	/** 内存中的昵称和头像，修改时与存储的值一起更新 */
	public static String nickName, avatar;

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveValue(Context context, String typeName, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (AppConstants.STRING_TYPE_NAME.equals(typeName)) {
			editor.putString(key, (String) value);
		} else if (AppConstants.LONG_TYPE_NAME.equals(typeName)) {
			editor.putLong(key, (Long) value);
		} else if (AppConstants.BOOLEAN_TYPE_NAME.equals(typeName)) {
			editor.putBoolean(key, (Boolean) value);
		} else if (AppConstants.INTEGER_TYPE_NAME.equals(typeName)) {
			editor.putInt(key, (Integer) value);
		} else if (AppConstants.FLOAT_TYPE_NAME.equals(typeName)) {
			editor.putFloat(key, (Float) value);
		}
		editor.apply();
	}

	public static Object getValue(Context context, String typeName, String key, Object defValue) {
		SharedPreferences sp = prefs(context);
		if (AppConstants.STRING_TYPE_NAME.equals(typeName)) {
			return sp.getString(key, (String) defValue);
		} else if (AppConstants.LONG_TYPE_NAME.equals(typeName)) {
			return sp.getLong(key, (Long) defValue);
		} else if (AppConstants.BOOLEAN_TYPE_NAME.equals(typeName)) {
			return sp.getBoolean(key, (Boolean) defValue);
		} else if (AppConstants.INTEGER_TYPE_NAME.equals(typeName)) {
			return sp.getInt(key, (Integer) defValue);
		} else if (AppConstants.FLOAT_TYPE_NAME.equals(typeName)) {
			return sp.getFloat(key, (Float) defValue);
		}
		return defValue;
	}

	// 未登录时为-1
	public static long getUserId(Context context) {
		return prefs(context).getLong(AppConstants.userIdKey, -1);
	}

	// 没有另一半时为-1
	public static long getLoveUserId(Context context) {
		return prefs(context).getLong(AppConstants.loveUserIdKey, -1);
	}

	public static long getBillDate(Context context) {
		return prefs(context).getLong(AppConstants.billDateKey, 0);
	}

	public static String getToken(Context context) {
		return prefs(context).getString(AppConstants.tokenKey, "");
	}

	public static String getAvatar(Context context) {
		return prefs(context).getString(AppConstants.avatarKey, "");
	}

	public static String getNickName(Context context) {
		return prefs(context).getString(AppConstants.nickNameKey, "");
	}

	public static String getLoveAvatar(Context context) {
		return prefs(context).getString(AppConstants.loveAvatarKey, "");
	}

	public static String getLoveNickName(Context context) {
		return prefs(context).getString(AppConstants.loveNickNameKey, "");
	}

	public static String getLoveTime(Context context) {
		return prefs(context).getString(AppConstants.loveTimeSnakeKey, "");
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(AppConstants.registrationIdKey, "");
	}
}
