/*
 * Builds and sends the signed publish request. publish merges the common API parameters with the
 * user id, content, secret flag and one imgN placeholder per bitmap into a map ordered by
 * StringComparator. It then walks that order to fill both the multipart request and the signing
 * string. Image keys get JPEG streams and are left out of the signature; every other pair is
 * appended as key=value&. The trailing & is dropped, the user token is appended, and the MD5 of
 * the result is sent as sign.
 */
package com.app.aitu.main.publishlove;

import android.content.Context;
import android.graphics.Bitmap;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.AppLog;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.imageload.StringComparator;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PublishLoveManager extends EventDispatcher {
	private Context context;
	/**
	 * Created lazily and never reset, so the first caller's application context stays for the
	 * whole process.
	 */
	private static PublishLoveManager instance;
	private AsyncHttpClient httpClient;

	// 获取manager实例
	public static PublishLoveManager getInstance(Context context) {
		if (instance == null) {
			instance = new PublishLoveManager(context);
		}
		return instance;
	}

	private PublishLoveManager(Context context) {
		super();

		this.context = context.getApplicationContext();

	}

	public void publish(Context context, String userId, String content,
			String secret, List<Bitmap> bitlist, AsyncHttpResponseHandler handler) {
		Map<String, String> sortedParams = new TreeMap<String, String>(
				new StringComparator());
		Map<String, String> params = ApiUrlBuilder.commonParams(context);
		sortedParams.putAll(params);

		sortedParams.put("userId", userId);

		// Stays true only when bitlist is null or empty; in that case every pair is sent as text
		// and signed.
		boolean flag = true;

		if (!DataUtils.isNullOrEmpty(content)) {
			sortedParams.put("content", content);
		}

		if (!DataUtils.isNullOrEmpty(secret)) {
			sortedParams.put("isSecret", secret);
		}

		if (!DataUtils.isListEmpty(bitlist)) {
			flag = false;
			for (int i = 0; i < bitlist.size(); i++) {
				// Empty placeholders place the image keys in the sorted order, so the loop below
				// can swap in the streams.
				sortedParams.put("img" + (i + 1), "");
			}
		}

		String signSource = "";
		RequestParams requestParams = new RequestParams();
		Set<Map.Entry<String, String>> sortedParamsEntrySet = sortedParams
				.entrySet();
		for (Map.Entry<String, String> param : sortedParamsEntrySet) {
			String key = param.getKey();
			String value = param.getValue();
			if (!flag) {
				// imgK maps to bitlist index K-1; for example, img3 uploads bitlist.get(2).
				if ("img1".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(0)), "jpg");
				} else if ("img2".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(1)), "jpg");
				} else if ("img3".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(2)), "jpg");
				} else if ("img4".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(3)), "jpg");
				} else if ("img5".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(4)), "jpg");
				} else if ("img6".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(5)), "jpg");
				} else if ("img7".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(6)), "jpg");
				} else if ("img8".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(7)), "jpg");
				} else if ("img9".equals(key)) {
					requestParams.put(key, ApiUrlBuilder.bitmapToStream(bitlist
							.get(8)), "jpg");
				} else {
					requestParams.put(key, value);
					signSource += key + "=" + value + "&";
				}
			} else {
				requestParams.put(key, value);
				signSource += key + "=" + value + "&";
			}
		}
		// Example: pairs a=1 and b=2 build "a=1&b=2&", which becomes "a=1&b=2" before the token is
		// appended.
		String unsignedSource = signSource.substring(0, signSource.length() - 1);
		// the signing key is appended after logging so it never reaches the log
		AppLog.error("打印sign", unsignedSource);
		signSource = unsignedSource + UserPrefs.getToken(this.context);
		String sign = ApiUrlBuilder.md5(signSource);
		requestParams.put("sign", sign);
		// Each call makes a new client and replaces the field, so cancelRequests reaches only the
		// most recent publish.
		httpClient = new AsyncHttpClient();
		httpClient.post(ApiUrlBuilder.publicAddUrl, requestParams, handler);
	}
	
	public void cancelRequests(){
		if(httpClient != null){
			httpClient.cancelAllRequests(true);
		}
	}
}
