// Stand-in for Glide's Volley integration: a ModelLoader that fetches a GlideUrl's bytes through a Volley RequestQueue.
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {
	private final RequestQueue requestQueue;

	public VolleyUrlLoader(RequestQueue requestQueue) {
		this.requestQueue = requestQueue;
	}

	@Override
	public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
		return new VolleyStreamFetcher(requestQueue, url);
	}

	public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		private final RequestQueue requestQueue;

		public Factory(RequestQueue requestQueue) {
			this.requestQueue = requestQueue;
		}

		@Override
		public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
			return new VolleyUrlLoader(requestQueue);
		}

		@Override
		public void teardown() {
		}
	}

	/** Runs on Glide's thread and waits for Volley to deliver the bytes. */
	static class VolleyStreamFetcher implements DataFetcher<InputStream> {
		private final RequestQueue requestQueue;
		private final GlideUrl url;
		private final RequestFuture<byte[]> future = RequestFuture.newFuture();
		private volatile Request<byte[]> request;

		VolleyStreamFetcher(RequestQueue requestQueue, GlideUrl url) {
			this.requestQueue = requestQueue;
			this.url = url;
		}

		@Override
		public InputStream loadData(Priority priority) throws Exception {
			// The priority argument is ignored, unlike Glide's Volley fetcher, which maps it onto
			// the Volley request's priority.
			request = new BytesRequest(url.toStringUrl(), url.getHeaders(), future);
			future.setRequest(request);
			requestQueue.add(request);
			return new ByteArrayInputStream(future.get());
		}

		@Override
		public void cleanup() {
		}

		@Override
		public String getId() {
			return url.getCacheKey();
		}

		@Override
		public void cancel() {
			Request<byte[]> current = request;
			if (current != null) {
				current.cancel();
				// Volley delivers nothing for a cancelled request: release the waiting thread.
				future.onErrorResponse(new VolleyError("cancelled"));
			}
		}
	}

	static class BytesRequest extends Request<byte[]> {
		private final Map<String, String> headers;
		private final RequestFuture<byte[]> future;

		BytesRequest(String url, Map<String, String> headers, RequestFuture<byte[]> future) {
			super(Method.GET, url, future);
			this.headers = headers;
			this.future = future;
		}

		@Override
		public Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
		}

		@Override
		protected void deliverResponse(byte[] response) {
			future.onResponse(response);
		}
	}
}
