/*
 * One test carries a secret post from the feed's title bar to the server and back into the feed.
 * The framework never launches these activities on its own. Each started intent is read from a
 * shadow and built with Robolectric, and each result is handed back with receiveResult, so the
 * test's lifecycle calls take the place of what the system would do. Progress is polled with
 * waitFor, and the saved post is read from the server's store under its lock.
 */
package com.app.aitu;

import static com.app.aitu.FeedJobsTest.publicPosts;
import static com.app.aitu.FeedJobsTest.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.album.ImageGridActivity;
import com.app.aitu.main.album.detail.ImageDetailActivity;
import com.app.aitu.main.album.thum.AlbumThumActivity;
import com.app.aitu.main.image.ImagePagerActivity;
import com.app.aitu.main.publishlove.PublishLoveActivity;
import com.app.aitu.server.Store;
import com.telnelio.config.LtwApplication;
import com.telnelio.pro.utils.ImageSelector;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Publishing a post with album and camera images, preview and removal, and the images full screen. */
public class PublishJobsTest extends AppTest {

	/**
	 * Both counts must hold at once: n bitmaps in the app-wide cache and n + 1 tiles, one more
	 * than there are images. After the two album pictures it waits for 2 and 3. After a removal,
	 * the cache must shrink as well.
	 */
	static void waitImages(final GridView grid, final int n) {
		waitFor(n + " images", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return LtwApplication.getInstance().getBitmapCache().size() == n && grid.getAdapter().getCount() == n + 1;
			}
		});
	}

	/**
	 * The view is null and position and id are both i, so the grid's item listener has to work
	 * from the position alone.
	 */
	static void tapTile(GridView grid, int i) {
		grid.performItemClick(null, i, i);
	}

	@Test
	public void publishSecretPostWithAlbumAndCameraImagesThenViewThemFullScreen() throws Exception {
		// Nulls ImageSelector's private static instance field by reflection, so nothing an earlier
		// test left there is used here.
		Field selector = ImageSelector.class.getDeclaredField("instance");
		selector.setAccessible(true);
		selector.set(null, null);
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		Media.add(jpeg(new File(dcim, "sea.jpg"), Color.BLUE));
		Media.add(jpeg(new File(dcim, "sun.jpg"), Color.RED));
		String phone = signUp("阿杰");
		bind(phone, signUp("小美"));
		JSONObject me = session(phone);
		for (int i = 0; i < 11; i++) {
			FeedJobsTest.post(me, "出发" + i);
		}
		View feed = FeedJobsTest.feed(phone, 10);
		// on page 2 when publishing: the feed comes back to page 1, where the new post is
		pull(feed.findViewById(R.id.love_swipyrefreshlayout), false);
		// With page 2 loaded, the list holds up to 20 rows, or every public post when there are
		// fewer.
		waitRows(feed, R.id.love_listview, Math.min(20, publicPosts()));
		MainActivity main = (MainActivity) feed.getContext();
		feed.findViewById(R.id.titlebar_iv_right).performClick();
		Intent publishIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		ActivityController<PublishLoveActivity> pc = Robolectric.buildActivity(PublishLoveActivity.class, publishIntent)
				.setup();
		PublishLoveActivity publish = pc.get();
		type(publish, R.id.publish_love_tvx, "我们的第一次旅行");
		click(publish, R.id.publish_love_no_con);
		GridView grid = (GridView) publish.findViewById(R.id.publish_love_gridview);

		// album: two pictures of the camera roll
		tapTile(grid, 0);
		tapDialog("相册");
		// The publish screen is paused and stopped while the album screens run, then restarted and
		// resumed at the end, as around a started activity. The picked pictures are checked only
		// after that resume.
		pc.pause().stop();
		AlbumThumActivity albums = next(AlbumThumActivity.class);
		GridView buckets = (GridView) albums.findViewById(R.id.album_thum_gridview);
		buckets.performItemClick(buckets.getChildAt(0), 0, 0);
		assertTrue(albums.isFinishing());
		ImageGridActivity pick = next(ImageGridActivity.class);
		GridView pictures = (GridView) pick.findViewById(R.id.image_grid_gridview);
		assertEquals(2, pictures.getAdapter().getCount());
		pictures.getChildAt(0).findViewById(R.id.image_grid_item_image).performClick();
		pictures.getChildAt(1).findViewById(R.id.image_grid_item_image).performClick();
		click(pick, R.id.titlebar_iv_right);
		assertTrue(pick.isFinishing());
		pc.restart().start().resume();
		waitImages(grid, 2);

		// camera, from its button: the camera app writes its picture where the intent says
		click(publish, R.id.love_publish__camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera(publish, Color.GREEN).getAction());
		waitImages(grid, 3);

		// preview the first and remove it
		tapTile(grid, 0);
		ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
		ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class, preview.intent).setup().get();
		click(detail, R.id.image_detail_del);
		tapDialog("确定");
		click(detail, R.id.image_detail_enter);
		assertTrue(detail.isFinishing());
		// Only the result code comes back, with null data, yet the grid must still drop back to 2
		// images.
		shadowOf(publish).receiveResult(preview.intent, shadowOf(detail).getResultCode(), null);
		waitImages(grid, 2);

		click(publish, R.id.titlebar_iv_right);
		waitToast("发布成功");
		assertTrue(publish.isFinishing());
		Store.Post post;
		synchronized (server.store()) {
			post = server.store().posts.get(server.store().posts.size() - 1);
			assertEquals("我们的第一次旅行", post.content);
			assertEquals(1, post.isSecret);
			assertEquals(2, post.images.size());
			// The greedy regex keeps only what follows the last slash, so .../uploads/7.jpg
			// becomes 7.jpg. That is the key of the uploaded bytes, which must not be empty.
			assertTrue(server.store().files.get(post.images.get(1).replaceAll(".*/", "")).length > 0);
		}
		// The publish result goes to MainActivity under the intent it started. Row 0 is then
		// polled until it shows the new text.
		shadowOf(main).receiveResult(publishIntent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
		final View root = feed;
		waitFor("post in feed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "我们的第一次旅行".equals(text(FeedJobsTest.row(root, R.id.love_listview, 0), R.id.love_content));
			}
		});
		ListView list = (ListView) feed.findViewById(R.id.love_listview);
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();

		// the uploaded pictures full screen; a tap closes them
		GridView images = (GridView) list.getChildAt(0).findViewById(R.id.love_gridview);
		assertEquals(2, images.getAdapter().getCount());
		// Position 1 of 2 opens the pager on the second image, which the indicator shows one-based
		// as 2/2.
		images.performItemClick(null, 1, 1);
		ImagePagerActivity pager = next(ImagePagerActivity.class);
		assertEquals("2/2", text(pager, R.id.activity_img_indicator));
		View photo = pager.findViewById(R.id.fragment_image);
		// A down and an up at the same point, 50 ms apart, make a tap, and that tap must close the
		// pager.
		long t = SystemClock.uptimeMillis();
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		photo.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		assertTrue(pager.isFinishing());
	}
}
