// Stand-in for Umeng update's UpdateResponse: the description of an available update.
package com.umeng.update;

public class UpdateResponse {
	public String updateLog;
}
