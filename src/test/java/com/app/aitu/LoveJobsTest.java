/*
 * Tests the Love tab and the screens it opens: the couple timeline and paging, the cover photo,
 * publishing, the lover's unread secrets, notifying the lover, the love date, binding and the
 * private album. Data is seeded through `api` with a fresh server token, and the app then logs in
 * and polls until its lists fill. Child activities are driven on their own, and their results are
 * passed back to main by hand through back or answer. Reads and edits of server.store() hold its
 * lock.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.addlove.AddLoveActivity;
import com.app.aitu.main.album.secret.AlbumSecretActivity;
import com.app.aitu.main.customeview.BadgeView;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.fragment.lovefragment.LoveFragment;
import com.app.aitu.main.fragment.usfragment.UsFragment;
import com.app.aitu.main.publish.PublishActivity;
import com.app.aitu.main.secretdetail.SecretDetailActivity;
import com.app.aitu.main.secretlist.SecretListActivity;
import com.app.aitu.main.we.WeInfoActivity;
import com.app.aitu.server.Store;
import com.telnelio.config.LtwApplication;

import java.io.IOException;
import java.time.LocalDate;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LoveJobsTest extends AppTest {

	/** A fresh token of the user, through the server's login (the app's token of that user stops working). */
	static String token(String phone) {
		return session(phone).optString("token");
	}

	/** Posts n private posts of the user through the server; returns the token used. */
	static String posts(String phone, int n) {
		// Posts are numbered from 1, so after n posts the oldest reads "第1条" and the newest
		// carries n.
		String token = token(phone);
		for (int i = 1; i <= n; i++) {
			api("timeline/privateadd", token, "userId", "" + user(phone).id, "content", "第" + i + "条");
		}
		// The token handed back is the one from the fresh login, which the app's token no longer
		// matches, so callers use it for later api calls.
		return token;
	}

	/** The Love tab of the main screen, once its first page has come. */
	static View loveTab(MainActivity main) {
		// The refresh layout only becomes visible once the first page has loaded.
		final View view = tab(main, LoveFragment.class);
		waitFor("timeline", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				View list = view.findViewById(R.id.show_love_swipyrefreshlayout);
				return list != null && list.getVisibility() == View.VISIBLE;
			}
		});
		return view;
	}

	static int rows(View love) {
		ListView list = (ListView) love.findViewById(R.id.show_love_listview);
		// Header rows are excluded: with one header and ten posts the adapter counts 11 and this
		// returns 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Delivers the finished child's result to the main screen, as Android does on return. */
	static void back(Activity main, Activity child) {
		// The child's own intent serves as the request intent, with its result code and data taken
		// from its shadow.
		assertTrue(child.isFinishing());
		shadowOf(main).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	/** Answers the activity's latest started-for-result intent with RESULT_OK; returns that intent. */
	static Intent answer(Activity activity, Intent data) {
		// getNextStartedActivityForResult pops the queue, so each call answers one distinct
		// request, in the order they were started.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
		return started;
	}

	@Test
	public void timelineShowsTheCoupleAndLoadsMore() {
		String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		// Setting the love date nine days back makes the header read nine days, and the token
		// returned by posts is the one the server still accepts.
		api("user/setlovetime", posts(me, 12), "userId", "" + user(me).id, "loveTime",
				LocalDate.now().minusDays(9).toString());
		View love = loveTab(logIn(me));
		assertEquals("小明", text(love, R.id.show_love_man_name));
		assertEquals("小红", text(love, R.id.show_love_woman_name));
		assertEquals("我们相恋9天", text(love, R.id.show_love_time));
		waitFor("header background", () -> ((ImageView) love.findViewById(R.id.show_love_bg)).getDrawable() != null);
		// The first page holds ten of the twelve posts; pulling up (false) loads the remaining
		// two.
		assertEquals(10, rows(love));
		pull(love.findViewById(R.id.show_love_swipyrefreshlayout), false);
		waitRows(love, R.id.show_love_listview, 12);
		ListView list = (ListView) love.findViewById(R.id.show_love_listview);
		// Position 12 is the last of 13 adapter positions (one header plus twelve posts), which is
		// the oldest post, "第1条".
		assertEquals("第1条", text(list.getAdapter().getView(12, null, list), R.id.show_love_item_content));
	}

	@Test
	public void coverPhotoFromTheCamera() throws IOException {
		MainActivity main = logIn(signUp("小明"));
		View love = loveTab(main);
		love.findViewById(R.id.show_love_bg).performClick();
		// Item 0 of the sheet is the camera; once the camera has answered, the app asks for a
		// crop, and that request is answered with the cropped bitmap.
		sheetItem(0);
		camera(main, Color.GRAY);
		Bitmap cropped = Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888);
		Intent crop = answer(main, new Intent().putExtra("data", cropped));
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		ImageView cover = (ImageView) love.findViewById(R.id.show_love_bg);
		assertTrue(((BitmapDrawable) cover.getDrawable()).getBitmap().sameAs(cropped));
	}

	@Test
	public void publishAPrivatePostWithAPhoto() throws IOException {
		final String me = signUp("小明");
		MainActivity main = logIn(me);
		View love = loveTab(main);
		love.findViewById(R.id.bar_right_button).performClick();
		PublishActivity publish = next(PublishActivity.class);
		type(publish, R.id.publish_ed, "今天很开心");
		View send = publish.findViewById(R.id.titlebar_tv_right);
		((EditText) publish.findViewById(R.id.publish_ed)).getText().delete(4, 5);
		assertEquals(View.VISIBLE, send.getVisibility());
		type(publish, R.id.publish_ed, "");
		assertEquals(View.INVISIBLE, send.getVisibility());
		type(publish, R.id.publish_ed, "今天很开心");
		GridView grid = (GridView) publish.findViewById(R.id.publish_gridview);
		// Tapping grid position 0 opens the photo sheet.
		grid.performItemClick(null, 0, 0);
		sheetItem(0);
		camera(publish, Color.GRAY);
		waitFor("photo in the grid", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The photo is ready once the application's bitmap cache holds exactly one entry.
				return LtwApplication.getInstance().getBitmapCache().size() == 1;
			}
		});
		click(publish, R.id.titlebar_tv_right);
		waitToast("发布成功");
		synchronized (server.store()) {
			// New posts are appended, so the last entry in the list is the one just published.
			Store.Post post = server.store().posts.get(server.store().posts.size() - 1);
			assertEquals(user(me).id, post.userId);
			assertEquals("今天很开心", post.content);
			assertEquals(1, post.images.size());
		}
		// Returning the publish result to main makes the tab reload and show the single post.
		back(main, publish);
		waitRows(love, R.id.show_love_listview, 1);
	}

	@Test
	public void loversUnreadSecretsAreListedAndMarkedRead() {
		final String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		posts(her, 2);
		MainActivity main = logIn(me);
		final View love = loveTab(main);
		assertTrue(love.findViewById(R.id.show_love_woman_containers).isEnabled());
		final BadgeView badge = find(love.findViewById(R.id.show_love_point_containers), BadgeView.class);
		// Her two posts are unread secrets for me, so the badge counts 2 and the main tab's dot
		// shows.
		assertEquals("2", badge.getText());
		assertEquals(View.VISIBLE, find(main.findViewById(R.id.love_point), BadgeView.class).getVisibility());
		posts(her, 1);
		// A third post is only counted after a pull-down refresh.
		pull(love.findViewById(R.id.show_love_swipyrefreshlayout), true);
		waitFor("badge counts the new secret", () -> "3".equals(badge.getText().toString()));
		love.findViewById(R.id.show_love_woman_containers).performClick();
		SecretListActivity secrets = next(SecretListActivity.class);
		waitRows(secrets.getWindow().getDecorView(), R.id.secret_listview, 3);
		synchronized (server.store()) {
			for (Store.Post post : server.store().posts) {
				// Opening the list marks every one of her posts read, which is status 1.
				assertTrue(post.userId != user(her).id || post.status == 1);
			}
		}
		assertEquals(View.GONE, find(main.findViewById(R.id.love_point), BadgeView.class).getVisibility());
		pressBack(secrets);
		back(main, secrets);
		waitFor("timeline refreshed", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Once no secret is unread, the lover's avatar is disabled.
				return !love.findViewById(R.id.show_love_woman_containers).isEnabled();
			}
		});
	}

	@Test
	public void loversSecretOpensInDetail() {
		final String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		api("timeline/privateadd", token(her), "userId", "" + user(her).id, "content", "想你了");
		MainActivity main = logIn(me);
		final View love = loveTab(main);
		final ListView list = (ListView) love.findViewById(R.id.show_love_listview);
		// Position 1 is the first row after the header; view type 1 is an unread secret, and after
		// it is read the same row becomes type 0, a plain post.
		assertEquals(1, list.getAdapter().getItemViewType(1));
		love.findViewById(R.id.show_secret_item_containers).performClick();
		SecretDetailActivity detail = next(SecretDetailActivity.class);
		waitText(detail, R.id.secret_detail_content, "想你了");
		synchronized (server.store()) {
			assertEquals(1, server.store().posts.get(server.store().posts.size() - 1).status);
		}
		pressBack(detail);
		back(main, detail);
		waitFor("read secret shown as a post", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return list.getAdapter().getItemViewType(1) == 0;
			}
		});
		assertEquals(View.GONE, find(love.findViewById(R.id.show_love_point_containers), BadgeView.class).getVisibility());
		assertEquals(View.GONE, find(main.findViewById(R.id.love_point), BadgeView.class).getVisibility());
	}

	@Test
	public void notifyTheLoverOfMyPost() {
		String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		posts(me, 1);
		View love = loveTab(logIn(me));
		// The lover's avatar in my post's row sends the reminder.
		View tell = love.findViewById(R.id.show_love_item_woman_head);
		assertTrue(tell.isEnabled());
		tell.performClick();
		waitToast("通知成功");
		synchronized (server.store()) {
			Store.Message m = server.store().messages.get(server.store().messages.size() - 1);
			assertEquals(user(her).id, m.userId);
			assertEquals("小明提醒你看TA的新动态", m.content);
			// With my latest post removed from the store, the second reminder is refused.
			server.store().posts.remove(server.store().posts.size() - 1);
		}
		tell.performClick();
		waitToast("通知失败");
	}

	@Test
	public void setTheLoveDateFromTheHeader() {
		String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		View love = loveTab(logIn(me));
		assertEquals("设置相恋日期", text(love, R.id.show_love_time));
		love.findViewById(R.id.show_love_time).performClick();
		WeInfoActivity we = next(WeInfoActivity.class);
		click(we, R.id.us_lovedate_containers);
		// The month passed is zero-based: 1 means February, giving 2015-02-14.
		pickDate(2015, 1, 14);
		assertEquals("2015-02-14", text(we, R.id.memorial_date_picker));
		click(we, R.id.titlebar_iv_right);
		waitToast("设置成功");
		assertTrue(we.isFinishing());
		// The server stores the date with a midnight time, and a freshly built screen reads it
		// back in date form.
		assertEquals("2015-02-14 00:00:00", user(me).loveTime);
		WeInfoActivity again = Robolectric.buildActivity(WeInfoActivity.class).setup().get();
		assertEquals("2015-02-14", text(again, R.id.memorial_date_picker));
	}

	@Test
	public void bindTheLoverFromTheUsPageAndShareTheInvitation() {
		String me = signUp("小明"), her = signUp("小红");
		MainActivity main = logIn(me);
		View love = loveTab(main);
		// With no lover bound, the header prompts to add one, and tapping it opens the add screen
		// at once.
		assertEquals("请先添加另一半", text(love, R.id.show_love_time));
		love.findViewById(R.id.show_love_time).performClick();
		assertEquals(AddLoveActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(main, R.id.tab_us);
		View us = tab(main, UsFragment.class);
		waitText(us, R.id.us_img, "添加另一半");
		us.findViewById(R.id.us_info).performClick();
		final AddLoveActivity add = next(AddLoveActivity.class);
		waitFor("invitation loaded", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return add.findViewById(R.id.add_containers).getVisibility() == View.VISIBLE;
			}
		});
		click(add, R.id.titlebar_iv_right);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog);
		// Choosing a share target closes the dialog.
		share.findViewById(R.id.wechat).performClick();
		assertTrue(!share.isShowing());
		type(add, R.id.add_love_phone, her);
		click(add, R.id.add_love_add);
		waitToast("绑定成功");
		// Binding links my account to hers, and returning the result refreshes the Us header's
		// label.
		assertEquals(user(her).id, user(me).loveUserId);
		back(main, add);
		waitText(us, R.id.us_img, "我们的信息");
		// The Love tab only shows the lover's name after a pull-down refresh.
		pull(love.findViewById(R.id.show_love_swipyrefreshlayout), true);
		waitText(love, R.id.show_love_woman_name, "小红");
		assertEquals("小明", text(love, R.id.show_love_man_name));
	}

	@Test
	public void privateAlbumListsThePostsWithImages() {
		String me = signUp("小明"), her = signUp("小红");
		bind(me, her);
		posts(me, 3);
		synchronized (server.store()) {
			for (int i = 1; i <= 2; i++) {
				// An image URL is attached to the two newest of the three posts; the album lists
				// only posts that have images, so it shows two rows.
				server.store().posts.get(server.store().posts.size() - i).images.add(server.baseUrl() + "x.jpg");
			}
		}
		View love = loveTab(logIn(me));
		love.findViewById(R.id.show_love_private_album).performClick();
		AlbumSecretActivity album = next(AlbumSecretActivity.class);
		waitRows(album.getWindow().getDecorView(), R.id.ablum_secret_listview, 2);
	}
}
