package com.telnelio.net;

import android.content.Context;

import com.telnelio.http.VolleyManager;

import java.io.File;
import java.util.Locale;

public class CacheUtils {

	// 目录下所有文件的大小，单位MB
	public static String getCacheSize(File dir) {
		return String.format(Locale.US, "%.2f", sizeOf(dir) / 1048576.0);
	}

	private static long sizeOf(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}

	// 清空网络请求的磁盘缓存(VolleyManager.getCacheDir目录下的文件)
	public static void clear(Context context) {
		VolleyManager.getRequestQueue().getCache().clear();
		File[] files = VolleyManager.getCacheDir(context).listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}
}
