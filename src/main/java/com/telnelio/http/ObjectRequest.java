/*
 * Volley request that builds its body from either a JSONObject or a map of form parameters, can
 * Base64-encode that body, and turns the response into T. The response bytes are decoded to text
 * with the charset named in the response headers, then handed to the ResponseParser if one was
 * given. Volley calls parseNetworkResponse on a worker thread and deliverResponse afterwards to
 * pass the result on. The setters configure the body and are meant to be called before the request
 * is queued.
 */
package com.telnelio.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.telnelio.net.Base64Codec;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request whose response text is converted by an optional {@link ResponseParser}.
 *
 */
public class ObjectRequest<T> extends Request<T> {
    private final static String TAG = "ObjectRequest";

    private final static boolean DEBUG = false;

    private final Response.Listener<T> listener;
    private Map<String, Object> params;
    private JSONObject jsonParams;
    private boolean shouldBase64;
    private Context context;
    private ResponseParser<T> parser;

    public ObjectRequest(String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            ResponseParser<T> parser) {
        // -1 is Request.Method.DEPRECATED_GET_OR_POST
        this(-1, url, listener, errorListener,
                parser);
    }

    public ObjectRequest(int method, String url,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            ResponseParser<T> parser) {
        super(method, url, errorListener);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected void deliverResponse(T response) {

        // A null listener drops successful results without notice.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /** 以JSON作为请求体发送 */
    public void setParams(JSONObject params) {
        this.jsonParams = params;
    }

    /** 为true时请求体先做Base64编码再发送 */
    public void setShouldBase64(boolean shouldBase64) {
        this.shouldBase64 = shouldBase64;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** 统计标签，作为Volley请求的tag */
    public void setAnalyticsTag(String tag) {
        setTag(tag);
    }

    /**
     * Converts every value with String.valueOf, so a null value is sent as the text "null"; with
     * no map an empty one is returned, which makes Volley's default body null.
     */
    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // JSON parameters take precedence: when both kinds are set, the map is ignored for the
        // body and only the JSON text, encoded as UTF-8, is sent.
        byte[] body = jsonParams != null
                ? jsonParams.toString().getBytes(Charset.forName("UTF-8")) : super.getBody();
        // A null body stays null even with shouldBase64 set, so nothing is encoded when there is
        // nothing to send.
        return shouldBase64 && body != null
                ? new String(Base64Codec.encodeToChars(body)).getBytes(Charset.forName("UTF-8")) : body;
    }

    @Override
    @Deprecated
    public byte[] getPostBody() throws AuthFailureError {
        // Older Volley code paths that ask for the POST body get the same bytes as getBody.
        return getBody();
    }

    @Override
    public String getBodyContentType() {
        // Declares a UTF-8 JSON body when JSON parameters are set, otherwise the form type.
        return jsonParams != null
                ? String.format("application/json; charset=%s", "utf-8") : super.getBodyContentType();
    }

    @Override
    protected Response<T> parseNetworkResponse(
            NetworkResponse response) {
        String json;
        try {
            json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // 这里编码错误，后面的操作会抛出异常，导致程序崩溃，所以转另一种编码格式再解码一次
            json = new String(response.data);
        }
        // With no parser the decoded string itself becomes the result, which only fits when T is
        // String.
        return parser != null ? Response.success(parser.parse(json),
                HttpHeaderParser.parseCacheHeaders(response))
                : (Response<T>) Response.success(json,
                        HttpHeaderParser.parseCacheHeaders(response));
    }
}
