/*
 * Groups permission name constants; the nested class holds the push message permission string.
 */
package com.app.aitu;

public final class Permissions {

	/**
	 * Push related permissions.
	 */
	public static final class PushPermissions {

		public static final String JPUSH_MESSAGE = "com.app.aitu.permission.JPUSH_MESSAGE";

	}

}
