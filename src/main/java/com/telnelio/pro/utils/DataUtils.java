/*
 * Null-tolerant checks and conversions for strings, lists and JSON arrays; isNullOrEmpty and
 * nullToEmpty treat the literal text "null" the same as empty.
 */
package com.telnelio.pro.utils;

import java.util.List;

import org.json.JSONArray;

public class DataUtils {

	public static boolean isEmptyOrZero(String value) {
		if (isNullOrEmpty(value) || "0".equals(value)) {
			return true;
		}
		return false;
	}


	public static boolean isNullOrEmpty(String value) {
		// Blankness is tested after trimming, but "null" must match exactly, so "   " counts as
		// empty while " null " does not.
		if (value == null || "".equals(value.trim()) || "null".equals(value))
		{
			return true;
		}
		return false;
	}
	public static <T> boolean isListEmpty(List<T> list) {
		if (list == null || list.size() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isJsonArrayEmpty(JSONArray arr) {
		if (arr == null || arr.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Works in the opposite direction to nullToEmpty: null and "" become the text "null", and
	 * anything else, including whitespace, is returned unchanged.
	 */
	public static String nullToText(String text) {

		return (text == null ? "null" : "".equals(text) ? "null" : text);
	}


	public static String nullToEmpty(String text) {

		return (text == null || "".equals(text) || "null".equals(text)) ? "" : text;
	}

	public static long parseLongOrNegative(String value) {
		// Blank or "null" input yields -1, but "0" is not blank here and goes on to stringToLong,
		// unlike parseLongOrZero, which returns 0 for it directly.
		if (DataUtils.isNullOrEmpty(value)) {
			return -1;
		}

		return AppUtils.stringToLong(value);
	}
	
	public static long parseLongOrZero(String value) {
		if (DataUtils.isEmptyOrZero(value)) {
			return 0;
		}

		return AppUtils.stringToLong(value);
	}

	public static String defaultZeroText(String value) {

		return isEmptyOrZero(value) ? "0" : value;
	}
	
	public static boolean isZero(int value) {
		if (value==0) {
			return true;
		}
		return false;
	}
}
