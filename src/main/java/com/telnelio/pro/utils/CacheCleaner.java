package com.telnelio.pro.utils;

public class CacheCleaner {

	// 清除工具类中缓存的资料：已读取的相册列表，下次重新从媒体库读取
	public static void clearCaches() {
		ImageSelector.getInstance().buckets = null;
	}
}
