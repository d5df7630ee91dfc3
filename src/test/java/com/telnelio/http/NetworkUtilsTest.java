/*
 * NetworkUtils requests go to a JDK HttpServer on a loopback port. Its handler records the method
 * and body and always answers HTTP 200 with JSON whose msg is 你好. The listeners store whatever
 * comes back in result. awaitResult pumps the main looper until result is set, because Volley
 * delivers responses on the main thread.
 */
package com.telnelio.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
	private HttpServer server;
	private String url;
	private final AtomicReference<String> received = new AtomicReference<String>();
	private final AtomicReference<Object> result = new AtomicReference<Object>();

	/**
	 * Returns the msg field and turns bad JSON into an unchecked exception.
	 */
	private final ResponseParser<String> msgParser = new ResponseParser<String>() {
		@Override
		public String parse(String data) {
			try {
				return new JSONObject(data).optString("msg");
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	};
	private final Response.Listener<String> listener = new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			result.set(response);
		}
	};
	private final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			result.set(error);
		}
	};

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back when url is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream in = exchange.getRequestBody();
				for (int b; (b = in.read()) != -1;) {
					body.write(b);
				}
				// The method and body are joined by a space, so a GET with no body gives "GET "
				// with a trailing space.
				received.set(exchange.getRequestMethod() + " " + body.toString("UTF-8"));
				byte[] out = "{\"code\":\"200\",\"msg\":\"你好\"}".getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				// The length counts UTF-8 bytes, not chars, and each of the two Chinese characters
				// takes 3 bytes.
				exchange.sendResponseHeaders(200, out.length);
				exchange.getResponseBody().write(out);
				exchange.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/x/?a=1";
		VolleyManager.init(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object awaitResult() throws InterruptedException {
		// Idles the main looper every 20 ms for up to 10 s. On timeout it returns null and the
		// assertion fails.
		long deadline = System.currentTimeMillis() + 10000;
		while (result.get() == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return result.get();
	}

	@Test
	public void mapRequestDeliversTheParsedObject() throws Exception {
		// Method 0 is Volley's GET, which the server must see with an empty body.
		NetworkUtils.sendMapRequest(url, 0, new HashMap<String, Object>(), listener, errorListener,
				false, msgParser, "test");
		assertEquals("你好", awaitResult());
		assertEquals("GET ", received.get());
	}

	@Test
	public void base64PostSendsTheJsonBodyEncoded() throws Exception {
		JSONObject json = new JSONObject().put("nickName", "小明").put("id", 5);
		NetworkUtils.postJsonBase64(url, json, listener, errorListener, false, true, msgParser, "test");
		assertEquals("你好", awaitResult());
		// Splits at the first space only, so the Base64 body stays whole. Decoded as UTF-8, it
		// must equal the JSON text sent.
		String[] sent = received.get().split(" ", 2);
		assertEquals("POST", sent[0]);
		assertEquals(json.toString(), new String(Base64.getDecoder().decode(sent[1]), "UTF-8"));
	}
}
