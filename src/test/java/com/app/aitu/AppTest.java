/*
 * Shared base for the Robolectric job tests. It holds one StubServer for the whole run, resets
 * device state before each test and cancels queued Volley requests after it, and offers helpers
 * that drive screens and call the server directly. A typical test creates users and binds them
 * over HTTP through api, logs in through the real login screen with logIn, then moves through
 * screens with next, click, type and the wait helpers. Those helpers idle the main looper until
 * the server's replies have been handled. Server-side state is read or changed through
 * server.store() under that store's lock.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.aitu.main.MainActivity;
import com.app.aitu.main.login.LoginActivity;
import com.app.aitu.server.Store;
import com.app.aitu.server.StubServer;
import com.telnelio.http.VolleyManager;
import com.telnelio.pro.utils.ApiUrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: one replacement server for the whole run (the app's base URL points at
 * it before ApiUrlBuilder loads), the main looper idled while the server answers, and users made
 * through the server's own endpoints and logged in through the app's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Every user that signUp makes gets this password. signUp and session send its md5 form, while
	 * logIn types it plain into the login screen.
	 */
	public static final String PASSWORD = "123456";

	/**
	 * Built when the class initializes, so every test in the run shares this server and its store.
	 * startServer turns the checked IOException into an IllegalStateException because a static
	 * initializer cannot throw it.
	 */
	protected static final StubServer server = startServer();

	/**
	 * Counter behind newPhone, seeded from System.nanoTime() modulo 1000000 so the starting number
	 * varies between runs. incrementAndGet makes each call unique within the run.
	 */
	private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1000000));

	private static StubServer startServer() {
		try {
			return StubServer.shared();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The device's media store, which Robolectric lacks: the images a test put in (newest first),
	 * and the file scan that Android runs when a camera intent carries a file Uri.
	 */
	public static class Media extends ContentProvider {

		/**
		 * Static so that add works without a provider instance. Index 0 holds the newest image,
		 * and freshDevice clears the list before each test.
		 */
		static final List<File> images = new ArrayList<File>();

		/** Puts an image file into the media store, as the camera or a download would. */
		public static void add(File image) {
			// Inserting at the front keeps the list newest first, and query relies on that order
			// for its rows and ids.
			images.add(0, image);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds rows for exactly the requested columns, so projection must not be null
			// because its length sizes each row. Selection, args and order are ignored, so every
			// query returns all images newest first.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < images.size(); i++) {
				File f = images.get(i);
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					String column = projection[c];
					// _ID counts down from the list size, so three images get ids 3, 2, 1 and the
					// newest keeps the highest id. BUCKET_ID is the hash of the parent path, and
					// any other column gets the parent directory's name.
					row[c] = column.equals(MediaStore.Images.Media._ID) ? String.valueOf(images.size() - i)
							: column.equals(MediaStore.Images.Media.DATA) ? f.getPath()
							: column.equals(MediaStore.Images.Media.BUCKET_ID) ? String.valueOf(f.getParent().hashCode())
							: f.getParentFile().getName();
				}
				cursor.addRow(row);
			}
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Answers every method the same way, by wrapping arg as a file Uri under
			// Intent.EXTRA_STREAM. The method and extras are not read.
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}

		@Override
		public boolean onCreate() {
			// There is nothing to set up, because all of the provider's state is the static images
			// list.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		/**
		 * Writes are not kept: insert, delete and update change nothing and report no Uri or zero
		 * rows.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * Before each test, the device as on a phone: an Android id, which the app signs its requests
	 * with (Robolectric's is null), a media store, and mounted external storage. The app's
	 * process-wide requesters (a static field of a class's own type, in a class with a static
	 * getInstance(Context)) are dropped: they keep the Context of the test that made them while
	 * each test has a new application.
	 */
	@Before
	public void freshDevice() throws Exception {
		// Robolectric leaves ANDROID_ID null, and the app signs its requests with it, so a fixed
		// value is written before any screen starts.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Cleared before the provider is registered, so no image from the previous test shows.
		Media.images.clear();
		// Registers Media under the media store authority, so the app's MediaStore queries reach
		// it.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Finds the compiled classes directory by taking the resource path of MainActivity's class
		// file and removing the class's own relative path. This needs the classes as plain files,
		// because new File(URI) accepts only file URIs.
		String self = MainActivity.class.getName().replace('.', '/') + ".class";
		String path = new File(AppTest.class.getClassLoader().getResource(self).toURI()).getPath();
		File root = new File(path.substring(0, path.length() - self.length()));
		// Walks both app package trees and clears the self-typed static fields of every class that
		// has a getInstance(Context).
		dropSingletons(new File(root, "com/app/aitu"), "com.app.aitu.");
		dropSingletons(new File(root, "com/telnelio"), "com.telnelio.");
	}

	/** After each test, replies still on their way are dropped, so none reaches the next test's screens. */
	@After
	public void dropPendingReplies() {
		// The filter accepts every request, so every pending request in the app's shared queue is
		// cancelled. Volley does not deliver a response for a cancelled request.
		VolleyManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
	}

	/**
	 * Recurses into subdirectories and builds the dotted name from the path. For example,
	 * a/b/C.class under "com.app.aitu." becomes com.app.aitu.a.b.C once the six-character ".class"
	 * suffix is cut off.
	 */
	private static void dropSingletons(File dir, String pkg) {
		for (File f : dir.listFiles()) {
			String name = pkg + f.getName();
			if (f.isDirectory()) {
				dropSingletons(f, name + ".");
			} else if (name.endsWith(".class")) {
				try {
					// Passing false loads each class without initializing it, so the scan runs
					// none of the app's static initializers.
					Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, AppTest.class.getClassLoader());
					// Throws NoSuchMethodException for a class without getInstance(Context), and
					// the catch below then skips that class.
					c.getDeclaredMethod("getInstance", Context.class);
					for (Field field : c.getDeclaredFields()) {
						// Only static fields whose type is exactly the class itself are nulled.
						// The next getInstance call therefore builds a new instance with the
						// current test's Context.
						if (field.getType() == c && Modifier.isStatic(field.getModifiers())) {
							field.setAccessible(true);
							field.set(null, null);
						}
					}
				} catch (Throwable e) {
					// not such a requester
				}
			}
		}
	}

	/** Sets the date on the date picker dialog on screen and confirms it. */
	protected static void pickDate(int year, int month, int day) {
		// Takes the latest alert dialog, so the date picker must be the last dialog shown. The
		// month goes straight to DatePicker.updateDate, which counts months from 0.
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) picker.findViewById(R.id.dialog_datepicker)).updateDate(year, month, day);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idles so that whatever the positive button posted to the main looper runs before the
		// test reads the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, at most 10 s. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		// The deadline is 10000 ms of wall-clock time. The condition is checked before each idle,
		// so a condition that already holds returns without idling.
		long deadline = System.currentTimeMillis() + 10000;
		for (;;) {
			// Reset on each round, so a timeout's AssertionError carries only the last attempt's
			// exception, or none if that attempt returned false.
			Exception last = null;
			try {
				// Boolean.TRUE.equals treats a null result like false.
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
			} catch (Exception e) { // a view not there yet
				last = e;
			}
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting for " + what, last);
			}
			// Idling runs the callbacks that network threads have posted to the main looper. The
			// 10 ms sleep gives those threads time to finish between rounds.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(what, e);
			}
		}
	}

	/** Waits for the next activity the app starts, checks its class, and builds it as Android would. */
	protected static <T extends Activity> T next(final Class<T> expected) {
		// A one-element array lets the anonymous Callable hand the intent back.
		// getNextStartedActivity removes the intent it returns, so each started activity is
		// consumed once and a later call waits for the next one.
		final Intent[] started = new Intent[1];
		waitFor(expected.getSimpleName() + " started", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return started[0] != null;
			}
		});
		// Fails if the first activity started is of another class, even when the expected one
		// comes after it.
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		// setup drives the activity through create, start, resume and visible, as a real launch
		// with this intent would.
		return Robolectric.buildActivity(expected, started[0]).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// When the id is not in the activity's current layout, this fails with the resource's
		// entry name instead of a NullPointerException.
		assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
		view.performClick();
	}

	protected static void pressBack(Activity activity) {
		// Calls onKeyDown directly with only the key-down event, so just the activity's own
		// handling of the back key runs.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The view of the main screen's tab fragment of that class. */
	protected static View tab(MainActivity main, Class<? extends Fragment> type) {
		// Keeps the last fragment of the given type in the manager's list. If there is none, tab
		// stays null and getView throws, so the tab must already exist.
		Fragment tab = null;
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			tab = type.isInstance(f) ? f : tab;
		}
		return tab.getView();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Waits until the text view of that id under root (there or not yet) shows the text. */
	protected static void waitText(final View root, final int id, final String text) {
		waitFor(text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The lookup runs inside the condition, so a view that is not inflated yet throws,
				// and waitFor treats that as not yet.
				return text.equals(text(root, id));
			}
		});
	}

	protected static void waitText(Activity activity, int id, String text) {
		waitText(activity.getWindow().getDecorView(), id, text);
	}

	protected static void waitToast(final String text) {
		waitFor("toast " + text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast is compared, so an earlier toast with this text no longer
				// counts once another toast has followed it.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits until the list (out of the tree while a placeholder shows) holds that many rows. */
	protected static void waitRows(final View root, final int listId, final int rows) {
		waitFor(rows + " rows", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = (ListView) root.findViewById(listId);
				// findViewById returns null while the list is out of the tree, which counts as not
				// yet. Header views are subtracted, so rows counts data rows only.
				return list != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == rows;
			}
		});
	}

	/** The first view under root of the class; null if none. */
	protected static <T extends View> T find(View root, Class<T> type) {
		return find(root, type, null);
	}

	/** The first text view under root showing exactly the text; null if none. */
	protected static TextView withText(View root, String text) {
		return find(root, TextView.class, text);
	}

	private static <T extends View> T find(View root, Class<T> type, String text) {
		// Depth-first and pre-order: root is checked before its children, and children are checked
		// in index order. When text is given, type must be TextView or a subclass, because a match
		// is cast to TextView.
		if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
			return type.cast(root);
		}
		// The instanceof test sits in the loop condition, so a leaf view runs no iteration.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	protected static View dialogView() {
		// Uses the latest dialog Robolectric recorded, whether or not it is still showing. It
		// throws when no dialog has been created.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	protected static boolean dialogShowing() {
		Dialog d = ShadowDialog.getLatestDialog();
		// False when no dialog has been created, and also false once the latest dialog has been
		// dismissed.
		return d != null && d.isShowing();
	}

	/** Taps a row of the action sheet on screen. */
	protected static void sheetItem(int position) {
		// Clicks through the first ListView in the latest dialog. No row view is given, and the
		// position doubles as the row id.
		find(dialogView(), ListView.class).performItemClick(null, position, position);
	}

	/** Drags the refresh layout down (refresh) or up (next page) past its trigger distance. */
	protected static void pull(View layout, boolean down) {
		// Takes the list to be the layout's first child. Selecting row 0 or the last row, then
		// laying the list out at the layout's size, puts it at the top or bottom edge, where a
		// pull in that direction starts from.
		ListView list = (ListView) ((ViewGroup) layout).getChildAt(0);
		list.setSelection(down ? 0 : list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(layout.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(0, 0, layout.getWidth(), layout.getHeight());
		long t = SystemClock.uptimeMillis();
		// Starts at mid height. DOWN is at y, and both MOVEs and UP are 400 px lower for a refresh
		// or 400 px higher for the next page. In a 600 px layout, DOWN is at 300 and the MOVEs are
		// at 700 or -100, all with the same timestamp.
		float y = layout.getHeight() / 2f, dy = down ? 400 : -400;
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP }) {
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 10, a == MotionEvent.ACTION_DOWN ? y : y + dy, 0));
		}
	}

	/** Writes a real JPEG file of one colour. */
	protected static File jpeg(File file, int color) throws IOException {
		// Creates the parent directories, so a path named by a camera intent can be written even
		// if its directory does not exist yet. The 60 by 40 bitmap is compressed at quality 90.
		file.getParentFile().mkdirs();
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Answers the camera intent the activity started last with a picture where it asks; returns that intent. */
	protected static Intent camera(Activity activity, int color) throws IOException {
		// getNextStartedActivityForResult consumes the latest request, so it must be the camera
		// one. The picture is written to the path of the EXTRA_OUTPUT Uri before RESULT_OK is
		// delivered with no data intent.
		Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
		return camera;
	}

	/** A phone number no user has yet. */
	protected static String newPhone() {
		// The counter is taken modulo 100000000 and padded to eight digits after the 139 prefix. A
		// counter of 42 gives 13900000042, so every number has 11 digits.
		return String.format("139%08d", phones.incrementAndGet() % 100000000);
	}

	/** Signs a user up through the server's endpoints (code, then register); returns the phone. */
	protected static String signUp(String nickName) {
		String phone = newPhone();
		// The code request must come first, so that the server holds a code for this phone. The
		// code is then read straight from server.authCode, the password goes as its md5, and the
		// gender is always 1.
		api("reg/sendauthcode", null, "mobile", phone);
		api("reg/register", null, "mobile", phone, "authCode", server.authCode(phone), "password",
				ApiUrlBuilder.md5(PASSWORD), "nickName", nickName, "gender", "1");
		return phone;
	}

	/** Makes the two users lovers through the server's bind endpoint. */
	protected static void bind(String phone, String lovePhone) {
		// Logs the first user in to get a token and userId, and signs the request with that token.
		// The second user's phone is sent as loveCode.
		JSONObject me = session(phone);
		api("user/bindlover", me.optString("token"), "userId", me.optString("userId"), "loveCode", lovePhone);
	}

	/** Logs in through the server's endpoint; returns token and userId. */
	protected static JSONObject session(String phone) {
		// Returns only the reply's data object. api has already asserted code 200, so a wrong
		// password or an unknown phone fails the test inside api.
		return api("login/login", null, "mobile", phone, "password", ApiUrlBuilder.md5(PASSWORD)).optJSONObject("data");
	}

	/** Logs in through the app's login screen and returns the main screen it opens. */
	protected static MainActivity logIn(String phone) {
		// Builds a fresh login screen on every call and ends with next, so the first activity the
		// login starts must be MainActivity.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_username, phone);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		return next(MainActivity.class);
	}

	protected static Store.User user(String phone) {
		// Reads go under the store's lock, as every store access in these tests does.
		synchronized (server.store()) {
			return server.store().user(phone);
		}
	}

	/**
	 * Posts a form to the server as a client would, signed with the token when one is given; the
	 * reply must have code 200.
	 */
	protected static JSONObject api(String route, String token, String... keyValues) {
		// LinkedHashMap keeps the pairs in call order, and a repeated key keeps its first place
		// but takes the last value. keyValues must have an even length, or reading the last key's
		// value throws ArrayIndexOutOfBoundsException.
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		if (token != null) {
			// The signature is computed over all the pairs given, and sign itself is added after
			// them, as the last pair.
			params.put("sign", Store.sign(params, token));
		}
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				// Keys go in raw and only values are URL-encoded as UTF-8, giving a body such as
				// mobile=13900000042&authCode=...
				body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
			// Every route gets a trailing slash appended to the base URL, so "login/login" is
			// posted to login/login/.
			HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + route + "/").openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for an HTTP error status, and that ends in the AssertionError
			// below.
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			JSONObject reply = new JSONObject(bytes.toString("UTF-8"));
			// The reply's own code field must be "200", regardless of the HTTP status. The failure
			// message carries the whole reply.
			assertEquals(route + ": " + reply, "200", reply.optString("code"));
			return reply;
		} catch (Exception e) {
			// Checked and runtime exceptions become an AssertionError named after the route. The
			// assertion above is an Error, so it passes through unwrapped.
			throw new AssertionError(route, e);
		}
	}
}
