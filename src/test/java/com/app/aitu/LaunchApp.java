/*
 * Starts the stub server first and publishes its base URL in the "aitu.api.base" property, then
 * runs the launch test through JUnitCore, so the app under Robolectric is set up only after that
 * property exists. launch begins with the manifest's launcher intent. It builds each resolved
 * activity, idles the main looper, then follows whatever activity that one started, for at most
 * ten hops. The last activity built is the one reported: print writes its decor view as an
 * indented tree, and the same view is drawn into a PNG. The process exit code is 0 only when the
 * test run succeeded.
 */
package com.app.aitu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.aitu.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, under Robolectric, against the replacement server: the
 * manifest's launcher activity, then each activity it starts. Prints the screen reached and
 * writes target/screenshots/launch.png. Run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

	public static void main(String[] args) throws Exception {
		// Set before JUnitCore runs the class below, so the Robolectric runner it creates sees
		// this value.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		StubServer server = StubServer.start(0);
		// The property must be in place before the test runs, since the app reaches the stub
		// server through it.
		System.setProperty("aitu.api.base", server.baseUrl());
		Result result = new JUnitCore().run(LaunchApp.class);
		// Failures are only printed here; success or failure is reported to the caller through the
		// exit code below.
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		// The server is stopped whatever the result, and only then does the process exit with 1 on
		// any failure.
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		Activity activity = null;
		// SplashLauncher waits 3000 ms before it routes on; each screen gets that time
		for (int i = 0; i < 10 && intent != null; i++, intent = shadowOf(app).getNextStartedActivity()) {
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			if (info == null) {
				System.out.println("no activity for " + intent);
				break;
			}
			// setup drives the activity through its creation lifecycle with the resolved intent,
			// so it sees the same extras Android would pass.
			activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
					intent).setup().get();
			// Idling 3500 ms runs every main-looper task due within that span, so a delayed start
			// is recorded before getNextStartedActivity is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		}
		// activity stays null only when the very first intent resolved to no activity.
		assertNotNull("no launcher activity", activity);
		System.out.println("reached " + activity.getClass().getName() + " (application "
				+ app.getClass().getName() + ")");
		View root = activity.getWindow().getDecorView();
		print(root, "");
		// The bitmap takes the decor view's laid-out size under the configured screen qualifiers;
		// drawing needs the native graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screenshots/launch.png");
		// Creates target/screenshots when missing; an existing directory is left as it is.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot " + file.getPath());
	}

	/**
	 * Depth-first, in child order: one line per view, with two more spaces of indent for each
	 * level down.
	 */
	private static void print(View v, String indent) {
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		// Views without an id carry View.NO_ID (-1), so only assigned ids are printed.
		if (v.getId() > 0) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(v.getId());
			}
		}
		// Empty text is left out, so only text views that show something get a quoted value.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			line.append(" \"").append(((TextView) v).getText()).append('"');
		}
		if (v.getVisibility() != View.VISIBLE) {
			// Only GONE or INVISIBLE reach here, so any other value reads as invisible.
			line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		System.out.println(line);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
