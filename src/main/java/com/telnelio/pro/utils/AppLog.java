/*
 * Wraps android.util.Log so that each call writes only while AppConfig.debugEnabled is true at the
 * moment of the call; otherwise the message is dropped. Every level (info, verbose, error, warn,
 * debug) has two forms. One takes an explicit tag. The other takes an object, uses its runtime
 * class name as the tag, and falls back to an empty tag when the object is null.
 */
package com.telnelio.pro.utils;

import android.util.Log;

import com.telnelio.config.AppConfig;

public class AppLog {

	/**
	 * getClass().getName() returns the fully qualified name of the runtime class, so a subclass
	 * instance logs under its own name with its package prefix, not the simple name of the
	 * declaring class.
	 */
	public static void info(Object self, String message) {
		if (AppConfig.debugEnabled) {
			if (self != null) {
				Log.i(self.getClass().getName(), message);
			} else {
				Log.i("", message);
			}
		}
	}

	public static void info(String tag, String message) {
		if (AppConfig.debugEnabled) {
			Log.i(tag, message);
		}
	}


	public static void verbose(Object self, String message) {
		if (AppConfig.debugEnabled) {
			if (self != null) {
				Log.v(self.getClass().getName(), message);
			} else {
				Log.v("", message);
			}
		}
	}

	public static void verbose(String tag, String message) {
		if (AppConfig.debugEnabled) {
			Log.v(tag, message);
		}
	}


	public static void error(Object self, String message) {
		if (AppConfig.debugEnabled) {
			if (self != null) {
				Log.e(self.getClass().getName(), message);
			} else {
				Log.e("", message);
			}
		}
	}

	public static void error(String tag, String message) {
		if (AppConfig.debugEnabled) {
			Log.e(tag, message);
		}
	}


	public static void warn(Object self, String message) {
		if (AppConfig.debugEnabled) {
			if (self != null) {
				Log.w(self.getClass().getName(), message);
			} else {
				Log.w("", message);
			}
		}
	}

	public static void warn(String tag, String message) {
		if (AppConfig.debugEnabled) {
			Log.w(tag, message);
		}
	}

	public static void debug(Object self, String message) {
		if (AppConfig.debugEnabled) {
			if (self != null) {
				Log.d(self.getClass().getName(), message);
			} else {
				Log.d("", message);
			}
		}
	}

	public static void debug(String tag, String message) {
		if (AppConfig.debugEnabled) {
			Log.d(tag, message);
		}
	}
}
