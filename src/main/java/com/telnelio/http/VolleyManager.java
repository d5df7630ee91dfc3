/*
 * Process-wide holder of one lazily created Volley request queue and one image loader that shares
 * it. init has to be called with a Context first, because the queue is built from that context and
 * init also hands it to NetworkUtils.
 */
package com.telnelio.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.AndroidHttpClient;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

public class VolleyManager {
	private static final String LOG_TAG = "MyVolley";

	private static Context appContext;
	private static RequestQueue requestQueue;
	private static ImageLoader imageLoader;

	private static final String CACHE_DIR = "lovethewaycache";

	/**
	 * 20971520 bytes is 20 MiB; it caps both the disk response cache and the in-memory bitmap
	 * cache.
	 */
	private static final int CACHE_SIZE = 20971520;

	public static void init(Context context) {
		VolleyManager.appContext = context;

		NetworkUtils.init(VolleyManager.appContext);
	}

	public static RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = newRequestQueue(appContext, null);
		}

		return requestQueue;
	}

	public static ImageLoader getImageLoader() {
		if (imageLoader == null) {
			// Creates the queue here as well, so the image loader and callers of getRequestQueue
			// share one queue.
			if (requestQueue == null) {
				requestQueue = newRequestQueue(appContext, null);
			}
			imageLoader = new ImageLoader(requestQueue, new BitmapCache(CACHE_SIZE));
		}

		return imageLoader;
	}

	@SuppressLint("NewApi")
	public static RequestQueue newRequestQueue(Context context, HttpStack stack) {
		File cacheDir = getCacheDir(context);

		// Fallback agent used when the package lookup fails; otherwise it becomes the package
		// name, a slash and the version code.
		String userAgent = "sdcache/0";
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (stack == null) {
			// API level 9 and later use HurlStack; older levels use AndroidHttpClient, the only
			// place the user agent is applied.
			if (Build.VERSION.SDK_INT >= 9) {
				stack = new HurlStack();
			} else {
				stack = new HttpClientStack(
						AndroidHttpClient.newInstance(userAgent));
			}
		}

		BasicNetwork network = new BasicNetwork(
				stack);

		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir,
				CACHE_SIZE), network);
		// start launches the cache and network dispatcher threads that process added requests.
		queue.start();

		return queue;
	}

	// 获取缓存目录
	public static File getCacheDir(Context context) {
		// The app's private files directory, whether or not external storage is mounted.
		String path = context.getFilesDir() + "/" + CACHE_DIR + "/";
		ensureDir(path);
		return new File(path);
	}

	// 确保目录存在
	private static boolean ensureDir(String path) {
		File file = new File(path);
		// mkdirs also creates missing parent folders; an existing path counts only if it is a
		// directory.
		if (!file.exists()) {
			return file.mkdirs();
		} else {
			return file.isDirectory();
		}
	}
}
