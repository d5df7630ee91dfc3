/*
 * Holds one compile-time switch, ENABLED, which is set to true.
 */
package com.app.aitu;

public final class BuildFlags {

	public static final boolean ENABLED = true;

}
