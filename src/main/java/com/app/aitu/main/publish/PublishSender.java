/*
 * Builds and posts the publish request. Text parameters are collected in a TreeMap ordered by
 * StringComparator and signed with an MD5 of their joined key=value pairs plus the user's token.
 * The request is sent as multipart, with each bitmap attached as a JPEG stream. One shared
 * instance keeps the latest HTTP client so cancel can abort its requests.
 */
package com.app.aitu.main.publish;

import android.content.Context;
import android.graphics.Bitmap;

import com.telnelio.event.EventDispatcher;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.DataUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.app.aitu.main.imageload.StringComparator;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PublishSender extends EventDispatcher {
	private Context		        context;
	private static PublishSender	instance;
	private com.loopj.android.http.AsyncHttpClient		client;

	/**
	 * The first caller's context fixes the instance; later contexts are ignored, and only the
	 * application context is retained.
	 */
	public static PublishSender getInstance(Context context) {
		if (instance == null) {
			instance = new PublishSender(context);
		}
		return instance;
	}

	private PublishSender(Context context) {
		this.context = context.getApplicationContext();
	}
	
	/**
	 * 发布文本和图片
	 * 
	 * @param content
	 *            文本内容
	 * @param images
	 *            图片列表
	 * @param responseHandler
	 *            上传数据回调
	 */
	public void send(Context context, String userId,
			String content, List<Bitmap> images,AsyncHttpResponseHandler responseHandler) {
		String signData="";
		RequestParams paras = new RequestParams();
		Map<String, String> params = new TreeMap<String, String>(new StringComparator());
		params.putAll(ApiUrlBuilder.commonParams(context));
		params.put("userId", userId);
		if (!DataUtils.isNullOrEmpty(content)) {
			params.put("content", content);
		}
		// True only when the image list is empty; then every parameter is sent as text and signed.
		boolean hasImage = true;
		if (!DataUtils.isListEmpty(images)) {
			hasImage = false;
			for (int i = 0; i < images.size(); i++) {
				// Placeholder keys img1 to imgN, numbered from 1, mark where each bitmap is
				// attached below.
				params.put("img" + (i + 1), "");
			}
		}
	
		
		for (Map.Entry<String, String> p : params.entrySet()) {
			String key = p.getKey();
			String val = p.getValue();
			if (hasImage) {
				paras.put(key, val);
				signData += key + "=" + val + "&";
			}else {
				// Image keys are attached as streams and left out of signData. A tenth or later
				// image key matches none of these and is sent and signed as an empty text value.
				if ("img1".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(0)),"jpg");
				}else if ("img2".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(1)),"jpg");
				}else if ("img3".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(2)),"jpg");
				}else if ("img4".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(3)),"jpg");
				}else if ("img5".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(4)),"jpg");
				}else if ("img6".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(5)),"jpg");
				}else if ("img7".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(6)),"jpg");
				}else if ("img8".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(7)),"jpg");
				}else if ("img9".equals(key)) {
					paras.put(key, ApiUrlBuilder.bitmapToStream(images.get(8)),"jpg");
				}else {
					paras.put(key, val);
					signData += key + "=" + val + "&";
				}
			}		
		}

		// The trailing & is dropped before the token is appended; for example "a=1&userId=5&"
		// becomes "a=1&userId=5" plus the token. userId is always added, so signData is never
		// empty here.
		signData = signData.substring(0, signData.length() - 1)+UserPrefs.getToken(this.context);
		paras.put("sign", ApiUrlBuilder.md5(signData));
		 // A new client per send replaces the stored one, so cancel reaches only the latest
		 // request.
		 client = new com.loopj.android.http.AsyncHttpClient();
		 client.post(ApiUrlBuilder.privateAddUrl, paras, responseHandler);
	}

	public void cancel() {
		if (client!=null) {
			client.cancelAllRequests(true);
		}
	}


}
