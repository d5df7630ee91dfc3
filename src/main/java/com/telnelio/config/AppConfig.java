/*
 * Holds static, writable settings: a debug switch, which is set again at application start, plus
 * an app key and secret.
 */
package com.telnelio.config;

public class AppConfig {

	public static boolean debugEnabled = true;

	public static String appKey = "YOUR_APP_KEY";
	public static String appSecret = "YOUR_APP_SECRET";
}
