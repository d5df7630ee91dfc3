/*
 * Builds signed request URLs, POST bodies and multipart parameters for the app's server endpoints.
 * Most builders start from a TreeMap ordered by StringComparator, merge in commonParams, add their
 * own entries, then walk the map once to produce both URL text and signature text made of
 * key=value pairs joined by &. The signature is the uppercase hex MD5 of that text, with the
 * trailing & removed and a suffix appended: the stored user token, or a fixed literal for the two
 * password requests. It travels as the last parameter, sign. Login and password setting put the
 * signed pairs into a caller-owned body map instead of the URL, and uploadAvatar posts them as
 * multipart RequestParams.
 */
package com.telnelio.pro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class ApiUrlBuilder {

	private final static String BOUNDARY_ID = "7cd4a6d158c";
	private final static String BOUNDARY_DELIMITER = "--" + BOUNDARY_ID;

	/**
	 * Read once from the system property aitu.api.base, falling back to the built-in default.
	 * Every endpoint field below is concatenated from this value while the class initialises.
	 * Assigning baseUrl later does not change any of them, so a different server has to be chosen
	 * through the property before the class is first used.
	 */
	public static String baseUrl = System.getProperty("aitu.api.base", "http://www.lovenotes.example/api/");

	/**
	 * Every endpoint string ends with ?, so a builder can append "key=value&...sign=..." directly
	 * with no separator of its own. These fields are public and not final, so any code that
	 * reassigns one changes every URL built from it afterwards.
	 */
	public static String configInitUrl = baseUrl + "config/init/?";

	public static String sendAuthCodeUrl = baseUrl + "reg/sendauthcode/?";

	public static String registerUrl = baseUrl + "reg/register/?";

	public static String publicListUrl = baseUrl + "timeline/publiclist/?";

	public static String loginUrl = baseUrl + "login/login/?";

	public static String privateAddUrl = baseUrl + "timeline/privateadd/?";

	public static String publicAddUrl = baseUrl + "timeline/publicadd/?";

	/**
	 * Shared by buildPrivateListUrl, buildUnreadPrivateListUrl and buildPrivateListFromParamsUrl,
	 * which differ only in the parameters they sign.
	 */
	public static String privateListUrl = baseUrl + "timeline/privatelist?";

	public static String userInfoUrl = baseUrl + "user/getinfo/?";

	/**
	 * uploadAvatar also posts its multipart request to this endpoint.
	 */
	public static String setInfoUrl = baseUrl + "user/setinfo/?";

	public static String publicDetailUrl = baseUrl + "timeline/publicdetail/?";

	public static String albumListUrl = baseUrl + "timeline/albumlist/?";

	public static String privateDetailUrl = baseUrl + "timeline/privatedetail/?";

	public static String setReadUrl = baseUrl + "timeline/setread/?";

	public static String noticeLoverUrl = baseUrl + "timeline/noticelover/?";

	public static String commentAddUrl = baseUrl + "comment/add/?";

	public static String commentDeleteUrl = baseUrl + "comment/delete/?";

	public static String commentListUrl = baseUrl + "comment/tome/?";

	/**
	 * Holds the same path as setReadUrl, so buildSetReadUrl and buildMarkReadUrl return identical
	 * URLs for the same userId and token.
	 */
	public static String markReadUrl = baseUrl + "timeline/setread/?";

	public static String anniversaryAddUrl = baseUrl + "anniversary/add/?";

	public static String anniversaryListUrl = baseUrl + "anniversary/lists/?";

	public static String anniversaryDeleteUrl = baseUrl + "anniversary/delete/?";

	public static String anniversaryDetailUrl = baseUrl
			+ "anniversary/detail/?";

	public static String anniversaryEditUrl = baseUrl + "anniversary/edit/?";

	public static String logoutUrl = baseUrl + "login/logout/?";

	public static String bindLoverUrl = baseUrl + "user/bindlover/?";

	public static String insuranceSaveUrl = baseUrl + "insurance/save/?";

	public static String insuranceQueryUrl = baseUrl + "insurance/query/?";

	/**
	 * Same path as bindLoverUrl; buildBindLoverUrl, buildBindLoverByCodeUrl and
	 * buildLoverActionUrl reach one endpoint and differ only in the parameters they carry.
	 */
	public static String bindLoverByCodeUrl = baseUrl + "user/bindlover/?";

	public static String loverActionUrl = baseUrl + "user/bindlover/?";

	/**
	 * Same path as insuranceQueryUrl; both buildInsuranceQueryUrl and buildInsuranceQueryByUserUrl
	 * use this field rather than insuranceQueryUrl.
	 */
	public static String insuranceQueryByUserUrl = baseUrl + "insurance/query/?";

	/**
	 * Same path as commentDeleteUrl; buildTimelineCommentDeleteUrl and buildCommentDeleteUrl
	 * differ only in whether commentId or a caller-chosen type is sent.
	 */
	public static String timelineCommentDeleteUrl = baseUrl + "comment/delete/?";

	public static String checkinAddUrl = baseUrl + "checkin/add/?";

	public static String insuranceBuyByCheckinUrl = baseUrl
			+ "insurance/buybycheckin/?";

	public static String insuranceBuyByCrowdfundingUrl = baseUrl
			+ "insurance/buybycrowdfunding/?";

	/**
	 * Same path as insuranceSaveUrl; buildInsuranceSaveUrl returns URLs built on this field.
	 */
	public static String insuranceSaveDetailUrl = baseUrl + "insurance/save/?";

	/**
	 * Same paths as insuranceBuyByCheckinUrl and insuranceBuyByCrowdfundingUrl; the Named builders
	 * differ only in taking userId from UserPrefs instead of from an argument.
	 */
	public static String insuranceBuyByCheckinNamedUrl = baseUrl
			+ "insurance/buybycheckin/?";

	public static String insuranceBuyByCrowdfundingNamedUrl = baseUrl
			+ "insurance/buybycrowdfunding/?";
	
	public static String insuranceChargeUrl = baseUrl
			+ "insurance/charge/?";
	
	//设置登录密码
	public static String setLoginPasswordUrl = baseUrl
			+ "password/setlogin/?";
	
	//重置密码获取验证码
	public static String passwordSendAuthCodeUrl = baseUrl
			+ "password/sendauthcode/?";
	
	//设置最早相遇时间
	public static String setLoveTimeUrl = baseUrl + "user/setlovetime/?";

	// 获取系统消息
	public static String systemMessageUrl = baseUrl + "message/system/?";
	

	// 上传头像
	public static void uploadAvatar(Bitmap bitmap,
			TreeMap<String, String> params,
			com.loopj.android.http.AsyncHttpResponseHandler handler, Context context) {
		// Merges commonParams into the caller's map, so that map is changed and any caller entry
		// for device, imei or v is overwritten. Each entry except avatar is added to RequestParams
		// as text and appended to the signature. The avatar entry's own value is ignored: the
		// bitmap is sent instead as a JPEG stream with the file name jpg, and it is not signed.
		// The request is a POST to setInfoUrl through a new AsyncHttpClient, and the outcome
		// reaches the given handler.
		RequestParams requestParams = new RequestParams();
		params.putAll(ApiUrlBuilder.commonParams(context));
		String content = "";
		// The signature text follows the iteration order of the map the caller passed, which is
		// set by whatever comparator that TreeMap was built with.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String temp = entry.getKey();
			String value = entry.getValue();
			if ("avatar".equals(temp)) {
				// Only an exact "avatar" key attaches the file. Without that key the bitmap is
				// never compressed and no file part is sent.
				requestParams.put(temp, bitmapToStream(bitmap), "jpg");
			} else {
				// 拼接签名参数
				content = content + temp + "=" + value + "&";
				requestParams.put(temp, value);
			}
		}
		//获取签名
		requestParams.put("sign", ApiUrlBuilder.md5(content.substring(0, content.length() - 1) + UserPrefs.getToken(context)));
		new com.loopj.android.http.AsyncHttpClient().post(ApiUrlBuilder.setInfoUrl, requestParams, handler);
	}

	// 转化为jpg输入流
	public static ByteArrayInputStream bitmapToStream(Bitmap bitmap) {
		// A null bitmap gives null bytes here, and the ByteArrayInputStream constructor then
		// throws NullPointerException.
		byte[] data = bitmapToJpegBytes(bitmap);
		ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
		return inputStream;
	}

	/**
	 * 复杂格式url的添加
	 */
	public static String buildPrivateListFromParamsUrl(Context context, Map<String,String> sourceMap){
		// Changes the caller's map by merging the common parameters into it. The signature follows
		// that map's own iteration order: a TreeMap built with StringComparator matches the other
		// builders, while a HashMap's order is unspecified. Values go into the URL and the
		// signature exactly as given, with no encoding.
		sourceMap.putAll(ApiUrlBuilder.commonParams(context));
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : sourceMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Here the URL text and the signature text are identical, so any value containing & or
			// = shifts the pairs the same way in both.
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		// 签名: 去掉末尾的&, 加上token后取MD5
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = ApiUrlBuilder.md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		//拼接签名
		return privateListUrl + urlText + "sign" + "=" + sign;
	}
	// 将bitmap转化为byte[]
	public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
		if (bitmap != null) {
			// The buffer is presized to the raw ARGB size, four bytes per pixel; a 100 x 50 bitmap
			// starts with 20000 bytes. The compressed JPEG normally fits without the buffer having
			// to grow.
			int initalSize = bitmap.getWidth() * bitmap.getHeight() * 4;
			ByteArrayOutputStream baos = new ByteArrayOutputStream(initalSize);
			try {
				// Quality 75 on Bitmap's 0 to 100 scale. The boolean that compress returns is
				// ignored, so a failed encode yields whatever bytes were written, possibly none.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
				// flush and close have no effect on a ByteArrayOutputStream, and toByteArray still
				// returns the collected bytes after close.
				baos.flush();
				baos.close();
				byte[] array = baos.toByteArray();
				return array;
			} catch (IOException e) {
			}
		}
		// Reached for a null bitmap or when an IOException was swallowed above; callers get null
		// in both cases.
		return null;
	}

	// 将byte[]转化为bitmap
	public static Bitmap bytesToBitmap(byte[] data) {
		// A null array returns null without logging. A non-null array is decoded whole, and
		// BitmapFactory returns null when the bytes are not a decodable image.
		if (data != null) {
			Log.e("打印留",data.length+"");
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap;
		}
		return null;

	}

	// 通用的请求参数
	public static TreeMap<String, String> commonParams(Context context) {
		// 获取一些公用的参数
		TreeMap<String, String> result;
		// A fresh map is built on every call, so callers may change it freely. Because every
		// builder merges these three entries, device, imei and v appear in every signature and
		// URL, and an empty imei is still sent as "imei=" by the builders that do not skip empty
		// values.
		result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.put("device", "android");
		result.put("imei", PackageUtils.getImei(context));
		result.put("v", "1.0");

		new SparseArray<String>();
		return result;
	}

	/*
	 * 每次在访问网络之前,拼接访问协议
	 */
	public static String buildInitUrl(Context context, String userId) {
		// Adds appVersion, userId and the stored registrationId to the common params and hands the
		// map to signUrl. That call drops empty values, so when no registration id is stored,
		// registrationId is missing from both the URL and the signature.
		TreeMap<String, String> params = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		params.putAll(ApiUrlBuilder.commonParams(context));
		params.put("appVersion", PackageUtils.getVersionName(context));
		params.put("userId", userId);
		params.put("registrationId", UserPrefs.getRegistrationId(context));
		return ApiUrlBuilder.signUrl(params,ApiUrlBuilder.configInitUrl, context);
	}

	// 跳过空值参数并签名
	public static String signUrl(TreeMap<String, String> params, String url,
			Context context) {
		// Unlike the other builders, any value that DataUtils.isNullOrEmpty accepts is left out of
		// both texts, so an empty value never becomes "key=". device and v are non-empty literals,
		// so signText always has at least one pair and the substring below is safe. Values are not
		// URL-encoded.
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String temp = entry.getKey();
			String content = entry.getValue();
			if (!DataUtils.isNullOrEmpty(content)) {
				//拼接字符串
				urlText = urlText + temp + "=" + content + "&";
				signText = signText + temp + "=" + content + "&";
			}
		}
		//去除&符号
		String text = signText.substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		// 签名
		String lastUrl = ApiUrlBuilder.md5(text);
		AppLog.error("打印sign的值", lastUrl);
		// The caller's url must already end with ? or a separator, since the pairs are appended
		// directly.
		return url + urlText + "sign" + "=" + lastUrl;

	}

	


	/**
	 * Uppercase digits make every signature and hashed password uppercase hex.
	 */
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Two characters per byte in array order; an MD5 digest of 16 bytes gives 32 characters, and
	 * an empty array gives an empty string.
	 */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// Masking before the shift avoids sign extension. Byte -89 widens to the int
			// 0xFFFFFFA7; & 0xf0 gives 0xA0, >>> 4 gives 10, and the table yields A. The low
			// nibble 7 yields 7, so the byte becomes "A7".
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * Hashes the string's bytes in the platform default charset, which is UTF-8 on Android. If MD5
	 * is unavailable the stack trace is printed and an empty string is returned, so a request
	 * would carry "sign=". A null argument throws NullPointerException at getBytes.
	 */
	public static String md5(String s) {
		String result = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(s.getBytes());
			byte[] md5Bytes = md.digest();
			result = toHexString(md5Bytes);
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the parameters without a sign entry; nothing here signs or sends them. nickName is
	 * URL-encoded and password is replaced by its uppercase MD5 hex before they enter the map, so
	 * any signature later built over this map covers the encoded name and the hashed password,
	 * never the plain values.
	 */
	public static TreeMap<String, String> buildRegisterParams(String mobile,
			String authCode, String nickName, String password, String gender,
			Context context) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());

		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("mobile", mobile);
		result.put("authCode", authCode);
		result.put("nickName", urlEncode(nickName));
		result.put("password", md5(password));
		result.put("gender", gender);

		return result;
	}

	/**
	 * Same pattern as the other GET builders, with mobile as the only extra key. The signature
	 * suffix is the stored user token, not the fixed literal that buildPasswordSendAuthCodeUrl
	 * appends.
	 */
	public static String buildSendAuthCodeUrl(Context context, String mobile) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("mobile", mobile);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.sendAuthCodeUrl + urlText + "sign" + "=" + sign;
	}
	
	/**
	 * Same pairs as buildSendAuthCodeUrl, but a fixed literal is appended in place of the user
	 * token, so the signature does not depend on any stored login state. Only the target URL
	 * differs otherwise.
	 */
	public static String buildPasswordSendAuthCodeUrl(Context context, String mobile) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("mobile", mobile);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		// 未登录时用固定的盐值签名
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ "YOUR_SIGN_SALT";
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.passwordSendAuthCodeUrl + urlText + "sign" + "=" + sign;
	}

	// 签名后的参数放进body以POST发送，密码不进url
	public static String buildPasswordSetUrl(
			Context context,
			String mobile,
			String authCode,
			String password,
			Map<String, Object> body) {
		// Nothing goes into the query string: each signed pair is written into the caller's body
		// map, and the bare setLoginPasswordUrl is returned. The caller passes the plain password,
		// and it is hashed once here; passing an already hashed value would hash it twice. Entries
		// already in body under the same keys are overwritten.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("mobile", mobile);
		result.put("authCode", authCode);
		result.put("password", md5(password));
		String signText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// body receives the same raw values that are signed, one entry per pair, so the body
			// and the signature always agree.
			body.put(key, value);
			signText = signText + key + "=" + value + "&";
		}
		// 未登录时用固定的盐值签名
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ "YOUR_SIGN_SALT";
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", "sign" + "=" + sign);
		// sign is added after the loop, so it is never part of its own signature. The returned URL
		// is only usable together with this filled body.
		body.put("sign", sign);
		return ApiUrlBuilder.setLoginPasswordUrl;
	}
	
	// 通过签名访问url；签名后的参数放进body以POST发送，密码不进url
	public static String buildLoginUrl(
			Context context,
			String mobile,
			String password,
			String registrationId,
			Map<String, Object> body) {
		// Logs the registration id before the parameters are built. Like buildPasswordSetUrl, the
		// signed pairs and sign go into the caller's body, and only loginUrl is returned. Unlike
		// the password requests, the suffix here is the stored token.
		AppLog.error("打印getLogin ::::registrationId", registrationId);
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("mobile", mobile);
		result.put("password", md5(password));
		// Added as given, with no empty check; a null value ends up in body as null and in the
		// signature text as the word "null".
		result.put("registrationId", registrationId);
		String signText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			body.put(key, value);
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", "sign" + "=" + sign);
		body.put("sign", sign);
		return ApiUrlBuilder.loginUrl;
	}

	// =----------------------------------------------------------------------
	// 辅助函数
	/**
	 * 
	 * @param input
	 *            Url
	 * @return utf-8编码后的Url
	 */
	public static String urlEncode(String input) {
		// Encodes with UTF-8, turning spaces into + and reserved characters into %XX escapes; "a
		// b&c" becomes "a+b%26c". UTF-8 is always supported, so the catch path, which would return
		// an empty string, is not reached in practice. A null input throws NullPointerException
		// inside URLEncoder.
		String result = "";
		try {
			result = URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 个人首页
	 */
	public static String buildPrivateListUrl(Context context, String userId,
			String page) {
		// Requests the first-level list with unread fixed to "0" and the caller's page string,
		// which is sent exactly as given.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("unread", "0");
		result.put("page", page);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.privateListUrl + urlText + "sign" + "=" + sign;
	}

	public static String buildUnreadPrivateListUrl(Context context,
			String userId, String page) {
		// The same endpoint with unread fixed to "1" and no page parameter, so the result always
		// names the unread set without paging.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("unread", "1");
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.privateListUrl + urlText + "sign" + "=" + sign;
	}

	// 移动端公共主页
	public static String buildPublicListUrl(Context context, String userId,
			int page) {
		// The int page is widened to long and turned into text by AppUtils.longToString before it
		// enters the map.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("page", AppUtils.longToString(page));
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.publicListUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Only userId is added to the common params; the value is neither checked nor encoded.
	 */
	public static String buildUserInfoUrl(Context context, String userId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.userInfoUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * The map key is timelineId, whatever the parameter is called, and both ids are sent raw.
	 */
	public static String buildPrivateDetailUrl(Context context, String userId,
			String timeLineId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", timeLineId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.privateDetailUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Signs userId alone against the album list endpoint.
	 */
	public static String buildAlbumListUrl(Context context, String userId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.albumListUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Mirrors buildPrivateDetailUrl, with the same two keys, but targets the public detail
	 * endpoint.
	 */
	public static String buildPublicDetailUrl(Context context, String userId,
			String timeLineId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", timeLineId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.publicDetailUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 设置已读 或者未读个人timeLineUrl
	 */
	public static String buildSetReadUrl(Context context, String userId) {
		// Signs userId alone; it produces the same string as buildMarkReadUrl, since both endpoint
		// fields hold one path.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.setReadUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 获取留着标记为已读的url
	 * 
	 */
	public static String buildMarkReadUrl(Context context, String userId) {
		// Builds exactly the same pairs as buildSetReadUrl and targets a field with the same path.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.markReadUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 登出的url
	 * 
	 * @param context
	 *            上下文
	 * @param userId
	 *            用户id
	 * @return
	 */
	public static String buildLogoutUrl(Context context, String userId) {
		// The userId and signature ride in the query string; nothing here clears the stored token,
		// which is still read for signing.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.logoutUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends userId and timelineId unchanged to the notice endpoint.
	 */
	public static String buildNoticeLoverUrl(Context context, String userId,
			String timeLineId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", timeLineId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.noticeLoverUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 时间轴上评论和点赞信息的删除
	 */

	public static String buildTimelineCommentDeleteUrl(Context context,
			String userId, String timeLineId, String type) {
		// Adds userId, timelineId and a caller-chosen type. Unlike buildCommentDeleteUrl, no
		// commentId is sent, and type is not fixed.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", timeLineId);
		result.put("type", type);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到getShowSupportDelDatasign", sign);
		AppLog.error("打印取到getShowSupportDelDatalastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.timelineCommentDeleteUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 获取添加评论的url
	 * 
	 */
	public static String buildCommentAddUrl(Context context, String userId,
			String timeLineId, String content, String isLike,
			String isReply, String replyCommentId) {
		// The keys userId, timelineId and isLike are always present. content, isReply and
		// replyCommentId are added only when non-empty, so they are missing from both the URL and
		// the signature when left out.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", timeLineId);
		result.put("isLike", isLike);
		if (!DataUtils.isNullOrEmpty(content)) {
			result.put("content", content);
		}
		if (!DataUtils.isNullOrEmpty(isReply)) {
			result.put("isReply", isReply);
		}
		if (!DataUtils.isNullOrEmpty(replyCommentId)) {
			result.put("replyCommentId", replyCommentId);
		}
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// The signature text is extended before encoding, so the signature covers the raw
			// value while the URL carries the encoded one. For example, content "hi you" is signed
			// as content=hi you and sent as content=hi+you.
			signText = signText + key + "=" + value + "&";
			// 条件恒为真: 每个参数值都做URL编码
			if ("content".equals("content")) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.commentAddUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 获取删除评论的url
	 * 
	 */
	public static String buildCommentDeleteUrl(Context context, String userId,
			String commentId) {
		// timelineId is always set to an empty string. This loop skips nothing, so "timelineId="
		// appears in both the URL and the signature. type is fixed to "1".
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("timelineId", "");
		result.put("commentId", commentId);
		result.put("type", "1");
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.commentDeleteUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Signs userId alone against the comment list endpoint.
	 */
	public static String buildCommentListUrl(Context context, String userId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.commentListUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 赞我和评论我的评论列表
	 */
	public static String buildCommentToMeListUrl(Context context, String userId,
			String isLike, String page) {
		// Uses the same commentListUrl endpoint as buildCommentListUrl but adds isLike and page,
		// both passed through raw.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("isLike", isLike);
		result.put("page", page);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.commentListUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 添加纪念日的url
	 * 
	 */
	public static String buildAnniversaryAddUrl(Context context, String time,
			String userId, String content, String needRemind,
			String remindCycle) {
		// The keys userId, content and time are always set.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("content", content);
		result.put("time", time);

		// Both branches set needRemind. remindCycle is added only when needRemind is not exactly
		// "0", including when needRemind is null. A null remindCycle then becomes the text "null"
		// in both the URL and the signature, since string concatenation renders null that way.
		if ("0".equals(needRemind)) {
			result.put("needRemind", needRemind);
		} else {
			result.put("needRemind", needRemind);
			result.put("remindCycle", remindCycle);
		}
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			// Only content is encoded, and only in the URL; time and the other values are sent
			// raw.
			if ("content".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.anniversaryAddUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * 纪念日列表的url
	 * 
	 */
	public static String buildAnniversaryListUrl(Context context, String userId) {
		// Signs userId alone against the anniversary list endpoint.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.anniversaryListUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends userId and anniversaryId unchanged.
	 */
	public static String buildAnniversaryDeleteUrl(Context context,
			String userId, String anniversaryId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("anniversaryId", anniversaryId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.anniversaryDeleteUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Builds the same pairs as buildAnniversaryAddUrl plus anniversaryId, with the same needRemind
	 * branch and content-only encoding.
	 */
	public static String buildAnniversaryEditUrl(Context context,
			String userId, String anniversaryId, String time, String content,
			String needRemind, String remindCycle) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("anniversaryId", anniversaryId);
		result.put("content", content);
		result.put("time", time);

		if ("0".equals(needRemind)) {
			result.put("needRemind", needRemind);
		} else {
			result.put("needRemind", needRemind);
			result.put("remindCycle", remindCycle);
		}
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			// content is encoded after it has been added to signText, so the signature keeps the
			// raw text, just as in buildAnniversaryAddUrl.
			if ("content".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.anniversaryEditUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Adds only userId and anniversaryId, so the loop below encodes nothing and the URL text
	 * equals the signature text.
	 */
	public static String buildAnniversaryDetailUrl(Context context,
			String userId, String anniversaryId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("anniversaryId", anniversaryId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			if ("content".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.anniversaryDetailUrl + urlText + "sign" + "=" + sign;
	}

	// 绑定恋人的URL
	public static String buildBindLoverUrl(Context context, String userId,
			String loveCode) {
		// The keys userId and loveCode reach the shared bind endpoint.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		// An empty or null loveCode is left out entirely rather than sent as "loveCode=".
		if (!DataUtils.isNullOrEmpty(loveCode)) {
			result.put("loveCode", loveCode);
		}
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.bindLoverUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * userId comes from UserPrefs rather than from an argument. String.valueOf turns the stored id
	 * into text, so callers cannot choose it.
	 */
	public static String buildInsuranceSaveUrl(Context context,
			String insuranceId, String trueName, String idNumber,
			String graduationTime, String loveTrueName, String loveIdNumber) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("trueName", trueName);
		result.put("idNumber", idNumber);
		result.put("graduationTime", graduationTime);
		result.put("loveTrueName", loveTrueName);
		result.put("loveIdNumber", loveIdNumber);
		result.put("userId", String.valueOf(UserPrefs.getUserId(context)));
		result.put("insuranceId", insuranceId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			// trueName and loveTrueName are encoded for the URL only. idNumber, graduationTime and
			// loveIdNumber are sent raw, and all five are signed in raw form.
			if ("trueName".equals(key)) {
				value = urlEncode(value);
			}
			if ("loveTrueName".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceSaveDetailUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Adds a caller-chosen type to userId and targets insuranceQueryByUserUrl, which holds the
	 * same path as insuranceQueryUrl.
	 */
	public static String buildInsuranceQueryUrl(Context context, String userId,
			String type) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("type", type);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceQueryByUserUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends userId, insuranceId and channel unchanged to the charge endpoint.
	 */
	public static String buildInsuranceChargeUrl(Context context, String userId,
			String insuranceId, String channel) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("insuranceId", insuranceId);
		result.put("channel", channel);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceChargeUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends only userId to the same path buildInsuranceQueryUrl uses, so the two differ only in
	 * whether type is present.
	 */
	public static String buildInsuranceQueryByUserUrl(Context context,
			String userId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceQueryByUserUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends the caller's userId and insuranceId to the crowdfunding purchase endpoint.
	 */
	public static String buildInsuranceCrowdfundingUrl(Context context,
			String userId, String insuranceId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("insuranceId", insuranceId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceBuyByCrowdfundingUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Sends the caller's userId and insuranceId to the check-in purchase endpoint.
	 */
	public static String buildInsuranceCheckinUrl(Context context,
			String userId, String insuranceId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("insuranceId", insuranceId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceBuyByCheckinUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Same endpoint path and keys as buildInsuranceCrowdfundingUrl, but userId is read from
	 * UserPrefs, so only insuranceId comes from the caller.
	 */
	public static String buildInsuranceBuyByCrowdfundingNamedUrl(
			Context context, String insuranceId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", String.valueOf(UserPrefs.getUserId(context)));
		result.put("insuranceId", insuranceId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			if ("trueName".equals(key)) {
				value = urlEncode(value);
			}
			if ("loveTrueName".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceBuyByCrowdfundingNamedUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Same endpoint path and keys as buildInsuranceCheckinUrl, but userId is read from UserPrefs.
	 */
	public static String buildInsuranceBuyByCheckinNamedUrl(Context context,
			String insuranceId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", String.valueOf(UserPrefs.getUserId(context)));
		result.put("insuranceId", insuranceId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			signText = signText + key + "=" + value + "&";
			if ("trueName".equals(key)) {
				value = urlEncode(value);
			}
			if ("loveTrueName".equals(key)) {
				value = urlEncode(value);
			}
			urlText = urlText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.insuranceBuyByCheckinNamedUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Signs userId alone against the check-in endpoint.
	 */
	public static String buildCheckinAddUrl(Context context, String userId) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.checkinAddUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * Adds an action string beside userId. The endpoint path is shared with the bind builders, so
	 * action is what sets this request apart from them.
	 */
	public static String buildLoverActionUrl(Context context, String userId,
			String action) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("action", action);
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.loverActionUrl + urlText + "sign" + "=" + sign;
	}

	/**
	 * userId comes from UserPrefs through AppUtils.longToString, and loveCode is always added,
	 * even when it is empty, unlike in buildBindLoverUrl.
	 */
	public static String buildBindLoverByCodeUrl(Context context,
			String loveCode) {
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", AppUtils.longToString(UserPrefs.getUserId(context)));
		result.put("loveCode", loveCode);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.bindLoverByCodeUrl + urlText + "sign" + "=" + sign;
	}
	
	//获取系统消息
	public static String buildSystemMessageUrl(
			Context contxet,
			String userId){
		// The context parameter is used both for the common params and for the token, as in every
		// other builder.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(contxet));
		result.put("userId", userId);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(contxet);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.systemMessageUrl + urlText + "sign" + "=" + sign;
	}
	
	//设置我们相遇的时间
	public static String buildSetLoveTimeUrl(Context context,
            String userId,
            String time){
		// The caller's time is sent under the key loveTime, without validation or encoding.
		TreeMap<String, String> result = new TreeMap<String, String>(
				new com.app.aitu.main.imageload.StringComparator());
		result.putAll(ApiUrlBuilder.commonParams(context));
		result.put("userId", userId);
		result.put("loveTime", time);
		String signText = "";
		String urlText = "";
		for (Map.Entry<String, String> entry : result.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			urlText = urlText + key + "=" + value + "&";
			signText = signText + key + "=" + value + "&";
		}
		String lastUrl = signText.trim().substring(0, signText.length() - 1)
				+ UserPrefs.getToken(context);
		String sign = md5(lastUrl);
		AppLog.error("打印取到sign", sign);
		AppLog.error("打印取到lastUrl", urlText + "sign" + "=" + sign);
		return ApiUrlBuilder.setLoveTimeUrl + urlText + "sign" + "=" + sign;
	}

	// 解码
	public static CharSequence urlDecode(String decodeString) {
		// A null or empty input returns an empty string without calling URLDecoder. "+" decodes to
		// a space and %XX sequences are read as UTF-8. A malformed escape, such as a lone %, makes
		// URLDecoder throw IllegalArgumentException, which is not caught here.
		String result = "";

		try {
			if (!DataUtils.isNullOrEmpty(decodeString)) {
				result = URLDecoder.decode(decodeString, "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

}
