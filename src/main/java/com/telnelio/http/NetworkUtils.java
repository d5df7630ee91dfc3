/*
 * Static helpers that build an ObjectRequest or a subclass, set its body, caching, tag and
 * context, and add it to the shared queue from VolleyManager. VolleyManager.init has to run first,
 * because it supplies the context the queue is built from and also passes that context here. Each
 * helper returns at once; results arrive through the listener and error listener passed in.
 */
package com.telnelio.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import org.json.JSONObject;

public class NetworkUtils {
    protected static final String TAG = "NetworkUtils";

    private static final boolean DEBUG = false;
    /**
     * Set by init and copied onto each tagged request; the untagged helpers and sendBytesRequest
     * leave the request's context unset.
     */
    private static Context context;
    private static String defaultUploadTag = "upload";

    public static void init(Context context) {
        NetworkUtils.context = context;
    }

    /**
     * Sends the JSONObject as a UTF-8 JSON request body with the given method.
     */
    public static <T> void sendJsonRequest(String url, int method, JSONObject requestParams,
            Response.Listener<T> listener, Response.ErrorListener errorListener,
            boolean shouldCache, ResponseParser<T> parser, String uploadTag) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        ObjectRequest<T> request = new ObjectRequest<T>(method, url, listener, errorListener,
                parser);
        request.setParams(requestParams);
        // The tag becomes Volley's request tag, so callers can cancel every request sharing it
        // through the queue.
        request.setAnalyticsTag(uploadTag);
        request.setContext(context);
        request.setShouldCache(shouldCache);
        // Adding to the queue starts the request; with shouldCache false Volley neither reads nor
        // writes its disk cache for it.
        rq.add(request);
    }

    /**
     * Sends the map as form parameters, each value turned into text with String.valueOf.
     */
    public static <T> void sendMapRequest(String url, int method,
            Map<String, Object> requestParams, Response.Listener<T> listener,
            Response.ErrorListener errorListener, boolean shouldCache,
            ResponseParser<T> parser, String uploadTag) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        ObjectRequest<T> request = new ObjectRequest<T>(method, url, listener,
                errorListener, parser);
        request.setParams(requestParams);
        request.setAnalyticsTag(uploadTag);
        request.setContext(context);
        request.setShouldCache(shouldCache);
        rq.add(request);
    }

    public static <T> void sendRequestWithHeaders(String url, int method,
            Map<String, Object> requestParams, Response.Listener<T> listener,
            Response.ErrorListener errorListener, boolean shouldCache,
            ResponseParser<T> parser, String uploadTag) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        HeaderObjectRequest<T> request = new HeaderObjectRequest<T>(method,
                url, listener, errorListener, parser);
        request.setParams(requestParams);
        request.setAnalyticsTag(uploadTag);
        request.setContext(context);
        request.setShouldCache(shouldCache);
        // The same map fills both the form parameters and the request headers.
        request.setHeaderParams(requestParams);
        rq.add(request);
    }

    /**
     * Same as sendMapRequest but sets neither the tag nor the context.
     */
    public static <T> void sendMapRequestUntagged(String url, int method,
            Map<String, Object> requestParams, Response.Listener<T> listener,
            Response.ErrorListener errorListener, boolean shouldCache,
            ResponseParser<T> parser) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        ObjectRequest<T> request = new ObjectRequest<T>(method, url, listener,
                errorListener, parser);
        request.setParams(requestParams);
        request.setShouldCache(shouldCache);
        rq.add(request);
    }

    public static <T> void postJsonBase64(String url, JSONObject requestParams,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener, boolean shouldCache,
            boolean shouldBase64, ResponseParser<T> parser,
            String uploadTag) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        // Method 1 is Volley's POST.
        ObjectRequest<T> request = new ObjectRequest<T>(1, url, listener, errorListener,
                parser);
        request.setParams(requestParams);
        request.setAnalyticsTag(uploadTag);
        request.setContext(context);
        // When shouldBase64 is true, the JSON body bytes are Base64-encoded before sending.
        request.setShouldBase64(shouldBase64);
        request.setShouldCache(shouldCache);
        rq.add(request);
    }

    /**
     * Same as postJsonBase64 without tag or context.
     */
    public static <T> void postJsonBase64Untagged(String url,
            JSONObject requestParams,
            Response.Listener<T> listener,
            Response.ErrorListener errorListener, boolean shouldCache,
            boolean shouldBase64, ResponseParser<T> parser) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        ObjectRequest<T> request = new ObjectRequest<T>(1, url, listener, errorListener,
                parser);
        request.setParams(requestParams);
        request.setShouldBase64(shouldBase64);
        request.setShouldCache(shouldCache);
        rq.add(request);
    }

    public static void sendBytesRequest(String url, JSONObject params,
            Response.Listener<byte[]> listener, Response.ErrorListener errorListener,
            boolean shouldCache) {
        RequestQueue rq = VolleyManager.getRequestQueue();
        // 返回原始字节的请求，参数以JSON请求体POST
        ObjectRequest<byte[]> request = new ObjectRequest<byte[]>(Request.Method.POST, url, listener,
                errorListener, null) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        request.setParams(params);
        request.setShouldCache(shouldCache);
        rq.add(request);
    }

}
