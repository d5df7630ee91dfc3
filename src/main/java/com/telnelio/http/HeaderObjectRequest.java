/*
 * Variant of ObjectRequest that also sends a map of values as HTTP headers and always declares a
 * UTF-8 JSON body type. The header map is supplied after construction through setHeaderParams and
 * is read by Volley when the request executes. Response handling matches the parent: decode the
 * body text, then run the optional parser.
 */
package com.telnelio.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 该请求主要用于传入并加在请求头Headers中的参数使用
 *
 */
public class HeaderObjectRequest<T> extends ObjectRequest<T> {
    private final static String TAG = "ObjectRequest";

    private final static boolean DEBUG = false;

    /**
     * Kept apart from the parent's private fields so the overrides below can reach the listener
     * and parser.
     */
    private final Response.Listener<T> listener;
    private Map<String, Object> params;
    private ResponseParser<T> parser;

    public HeaderObjectRequest(String url, Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            ResponseParser<T> parser) {
        // -1 is Request.Method.DEPRECATED_GET_OR_POST
        this(-1, url, listener, errorListener,
                parser);
    }

    public HeaderObjectRequest(int method, String url,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener,
            ResponseParser<T> parser) {
        super(method, url, listener, errorListener, parser);
        this.listener = listener;
        this.parser = parser;
    }

    @Override
    protected void deliverResponse(T response) {

        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public void setHeaderParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Each entry with a non-null key and value becomes a header through String.valueOf, e.g.
     * {"uid": 42} gives uid: 42; other entries are skipped. setHeaderParams has to be called
     * before the request runs, because the map is read directly.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        Map<String, String> headers = new HashMap<String, String>();
        Set<Entry<String, Object>> set = this.params.entrySet();
        Iterator<Entry<String, Object>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Entry<String, Object> entry = iterator.next();

            if (entry.getKey() != null && entry.getValue() != null) {
                headers.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        return headers;
    }

    @Override
    public String getBodyContentType() {
        // Overrides the parent, which picks the form type whenever no JSON body is set.
        return String.format("application/json; charset=%s", "utf-8");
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
        // Without a parser the decoded text itself is delivered, so T has to be String for the
        // unchecked cast to hold.
        return parser != null ? Response.success(parser.parse(json),
                HttpHeaderParser.parseCacheHeaders(response))
                : (Response<T>) Response.success(json,
                        HttpHeaderParser.parseCacheHeaders(response));
    }
}
