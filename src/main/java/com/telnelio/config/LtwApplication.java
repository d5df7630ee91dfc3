/*
 * Starts networking, image loading, feedback push and JPush when the process starts, and exposes
 * itself through a static instance. It also writes the signed-in user's profile to preferences and
 * the database. saveUserInfo first passes a user-derived key to DbManager.init, then writes
 * preference fields, then calls DbManager.save with this object as callback; onResult logs the
 * boolean it receives. Three static caches (bitmaps, strings, key–value map) are created lazily by
 * their getters, and are emptied, nulled or recreated by the clear, release and init methods.
 */
package com.telnelio.config;

import android.app.Application;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.telnelio.http.VolleyManager;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.CacheCleaner;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.RelativeTimeUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.database.DbCallbacks;
import com.app.aitu.main.database.DbManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.volley.VolleyUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.umeng.fb.push.FeedbackPush;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LtwApplication extends Application implements DbCallbacks.BoolCallback {

	/**
	 * Joined with the user id to form the key given to DbManager.init.
	 */
	public static final String userKeyPrefix = "lv";
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static LtwApplication instance = null;

	private static List<Bitmap> bitmapCache = null;// 位图缓存
	private static List<String> stringItems = null;
	private static Map<String, String> keyValueCache = null;

	private String currentCode;
	private String backupCode;
	private String extraInfo;

	public static LtwApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other setup so getInstance is non-null from here on.
		instance = this;
		AppConfig.debugEnabled = true;

		/* 初始化网络请求 */
		VolleyManager.init(getApplicationContext());

		// Must follow VolleyManager.init, because the loader factory takes VolleyManager's request
		// queue; Glide then fetches GlideUrl streams through that queue.
		Glide.get(getApplicationContext()).register(GlideUrl.class,
				InputStream.class,
				new VolleyUrlLoader.Factory(VolleyManager.getRequestQueue()));

		/* 反馈推送初始化 */
		FeedbackPush.getInstance(this).init(false);

		initJPush();
	}

	public void initJPush() {
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	public void saveUserInfo(UserInfoEntity model) {
		// Runs before DbManager.save. For user id "42" it passes "lv42" to DbManager.init.
		saveSessionValue(userKeyPrefix + model.getmUserId());

		// 保存参数
		saveUserPrefs(model);
		
		DbManager.save(model, this);
	}
	
	public void saveUserPrefs(UserInfoEntity model) {
		// Each call names the value type ("Long", "String", "Boolean") alongside the key and
		// value.
		UserPrefs.saveValue(getApplicationContext(), "Long", "userId", AppUtils.stringToLong(model.getmUserId()));
		UserPrefs.saveValue(getApplicationContext(), "String", "avatar", DataUtils.nullToText(model.getmAvatar()));
		UserPrefs.saveValue(getApplicationContext(), "String", "nickName", DataUtils.nullToText(model.getmNickName()));
		
		UserPrefs.saveValue(getApplicationContext(), "String", "userphone", model.getmUserPhone());
		UserPrefs.saveValue(getApplicationContext(), "String", "userpass", model.getmUserPass());
		
		UserPrefs.saveValue(getApplicationContext(), "Long", "loveUserId", DataUtils.parseLongOrNegative(model.getmLoveUserId()));
		UserPrefs.saveValue(getApplicationContext(), "String", "love_avatar", DataUtils.nullToText(model.getmLoveAvatar()));
		UserPrefs.saveValue(getApplicationContext(), "String", "love_nickName", DataUtils.nullToText(model.getmLoveNickName()));
		
		UserPrefs.saveValue(getApplicationContext(), "String", "love_time", DataUtils.nullToText(model.getmLoveTime()));
		
		UserPrefs.saveValue(getApplicationContext(), "String", "bg", DataUtils.nullToText(model.getmBackground()));
	
		// Null start or end times become empty text before daysBetween computes the day count
		// stored as bill_date.
		String in_time = DataUtils.nullToEmpty(model.getmInStartTime());
		String end_time = DataUtils.nullToEmpty(model.getmInEndTime());
		long user_days = RelativeTimeUtils.daysBetween(in_time , end_time);
		
		UserPrefs.saveValue(getApplicationContext(), "Long", "bill_date", user_days);
		
		UserPrefs.saveValue(getApplicationContext(), "String", "token", model.getmToken());
	}

	/**
	 * Overwrites only avatar and nickName, passing the values unchanged, without nullToText.
	 */
	public void saveAvatarAndNick(String avatar, String nickname) {
		UserPrefs.saveValue(getApplicationContext(), "String", "avatar", avatar);
		UserPrefs.saveValue(getApplicationContext(), "String", "nickName", nickname);
	}
	
	/**
	 * Writes the same login and profile keys as saveUserPrefs, but makes no database call.
	 */
	public void saveLoginInfo(String userId, String phone, String pass, String avatar, String nickname) {
		UserPrefs.saveValue(getApplicationContext(), "Long", "userId", AppUtils.stringToLong(userId));
		UserPrefs.saveValue(getApplicationContext(), "String", "userphone", phone);
		UserPrefs.saveValue(getApplicationContext(), "String", "userpass", pass);
		
		UserPrefs.saveValue(getApplicationContext(), "String", "avatar", DataUtils.nullToText(avatar));
		UserPrefs.saveValue(getApplicationContext(), "String", "nickName", DataUtils.nullToText(nickname));
	}
	
	public void saveRegistrationId(String rid) {
		UserPrefs.saveValue(getApplicationContext(), "String", "registrationId", rid);
	}
	
	public void markFirstLaunch() {
		UserPrefs.saveValue(getApplicationContext(), "Boolean", "first_launch", false);
	}

	/**
	 * Only calls DbManager.init with the given key; nothing is written to preferences here.
	 */
	public void saveSessionValue(String userKey) {
		DbManager.init(getApplicationContext(), userKey);
	}

	/**
	 * 清除缓存资料
	 */
	public void clearUtilCache() {
		CacheCleaner.clearCaches();
	}

	/**
	 * Later calls return the same list until releaseCaches sets the field back to null.
	 */
	public List<Bitmap> getBitmapCache() {
		if (bitmapCache != null)
			return bitmapCache;
		bitmapCache = new ArrayList<Bitmap>();
		return bitmapCache;
	}

	public void recycleBitmaps() {
		if (bitmapCache != null) {
			int size = bitmapCache.size();
			if (size != 0) {
				for (int i = 0; i < size; i++) {
					if (bitmapCache.get(i) != null
							&& bitmapCache.get(i).isRecycled()) {
						bitmapCache.get(i).recycle();
					}
				}
			}
			// The list is emptied after the loop whatever the bitmaps' state.
			bitmapCache.clear();
		}
	}

	public List<String> getStringItems() {
		if (stringItems == null) {
			stringItems = new ArrayList<String>();
			return stringItems;
		}
		return stringItems;
	}

	public void clearStringItems() {
		if (stringItems != null)
			stringItems.clear();
	}

	public Map<String, String> getKeyValueCache() {
		if (keyValueCache == null) {
			// The getter creates an insertion-ordered LinkedHashMap, but initCaches creates a
			// plain HashMap, so iteration order depends on which one built the map.
			keyValueCache = new LinkedHashMap<String, String>();
			return keyValueCache;
		}
		return keyValueCache;
	}

	public void clearKeyValueCache() {
		if (keyValueCache != null) {
			keyValueCache.clear();
			// Clearing the map also empties the bitmap list through recycleBitmaps.
			recycleBitmaps();
		}
	}

	public void clearAllCaches() {
		clearKeyValueCache();
		clearStringItems();
		recycleBitmaps();
	}

	/**
	 * Unlike clearAllCaches, this nulls the fields, so the next getter call builds fresh
	 * collections.
	 */
	public void releaseCaches() {
		if (keyValueCache != null) {
			keyValueCache.clear();
			keyValueCache = null;
		}
		if (stringItems != null) {
			stringItems.clear();
			stringItems = null;
		}
		if (bitmapCache != null) {
			bitmapCache.clear();
			bitmapCache = null;
		}
	}

	/**
	 * Leaves all three caches non-null and empty, reusing existing collections where present.
	 */
	public void initCaches() {
		if (keyValueCache != null) {
			keyValueCache.clear();
		} else {
			keyValueCache = new HashMap<String, String>();
		}
		if (stringItems != null) {
			stringItems.clear();
		} else {
			stringItems = new ArrayList<String>();
		}
		if (bitmapCache != null) {
			bitmapCache.clear();
		} else {
			bitmapCache = new ArrayList<Bitmap>();
		}
	}

	// 保存结果的回调
	@Override
	public void onResult(boolean result) {
		if (result)
			AppLog.error("保存成功", "呵呵");
		else {
			AppLog.error("保存失败", "呵呵");
		}
	}

	public void setCurrentCode(String code) {
		currentCode = code;
	}

	public String getCurrentCode() {
		// Returns "0" whenever DataUtils.isNullOrEmpty holds for the stored code, so callers get
		// "0" rather than the stored value in that case.
		return DataUtils.isNullOrEmpty(currentCode) ? "0" : currentCode;
	}

	public String getBackupCode() {
		return DataUtils.isNullOrEmpty(backupCode) ? "0" : backupCode;
	}

	public void setBackupCode(String code) {
		backupCode = code;
	}

	public String getExtraInfo() {
		// Returned exactly as stored, with no fallback.
		return extraInfo;
	}

	public void setExtraInfo(String info) {
		extraInfo = info;
	}
}
