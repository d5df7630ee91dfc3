/*
 * Turns a Volley error into a user-facing message. Timeout, no-connection and other network errors
 * get fixed texts. For auth and server errors, the text is the "message" string of the response
 * body's "error" object, with a default text whenever it can't be read.
 */
package com.telnelio.net;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyErrorMessages {

	public static String getErrorMessage(VolleyError error, Context context) {
		String msg = "未知错误";
		if (error instanceof TimeoutError) {
			msg = "读取数据超时";
		} else if (error instanceof NoConnectionError) {
			msg = "服务器异常";
		} else if (error instanceof AuthFailureError) {
			if (error.networkResponse != null) {
				// The body bytes are decoded with the platform default charset. Without a
				// networkResponse the default text stays.
				msg = parseErrorMessage(error.networkResponse.statusCode, new String(
						error.networkResponse.data), context);
			}
		} else if (error instanceof NetworkError) {
			msg = "网络错误";
		} else if (error instanceof ServerError) {
			if (error.networkResponse != null) {
				msg = parseErrorMessage(error.networkResponse.statusCode, new String(
						error.networkResponse.data), context);
			}
		} else {
			msg = "未知错误";
		}
		return msg;
	}

	private static String parseErrorMessage(int statusCode, String data,
			Context context) {
		String errorMessage;
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject error = jsonObject.optJSONObject("error");
			// The default text is used when there is no "error" object or its "message" is not a
			// string; malformed JSON falls to the catch below.
			errorMessage = error != null && error.opt("message") instanceof String ? (String) error.opt("message") : "未知错误";
		} catch (JSONException e) {
			e.printStackTrace();
			errorMessage = "未知错误";
		}
		return errorMessage;
	}
}
