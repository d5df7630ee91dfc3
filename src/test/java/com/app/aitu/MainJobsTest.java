/*
 * Tests for the main screen: the registration id, the tabs, exiting with two back presses, and
 * routing of opened push notifications to the screens that match their uri. push sends the same
 * broadcast the push service would, and then idles the main looper so the receivers have run
 * before the test checks anything. opened wraps a uri in the JSON extra of a notification-opened
 * broadcast. started takes the next activity start recorded on the application, so each route is
 * checked as soon as its notification is opened.
 */
package com.app.aitu;

import static com.app.aitu.LoveJobsTest.loveTab;
import static com.app.aitu.LoveJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.addmemorial.AddMemorialActivity;
import com.app.aitu.main.customeview.BadgeView;
import com.app.aitu.main.dao.MemorialEntity;
import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovemessage.ShowLoveMessageActivity;
import com.app.aitu.main.fragment.usfragment.UsFragment;
import com.app.aitu.main.secretdetail.SecretDetailActivity;
import com.app.aitu.main.splash.SplashActivity;
import com.app.aitu.main.system.SystemActivity;
import com.telnelio.config.ActivityStack;
import com.telnelio.pro.utils.UserPrefs;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The main screen and pushed notifications. */
public class MainJobsTest extends AppTest {

	/** Broadcasts what the push service sends for an action, with one extra. */
	static void push(String action, String key, String value) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(action).addCategory("com.app.aitu").putExtra(key, value));
		// Idling runs the queued broadcast delivery and any work it posts before push returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void opened(String uri) {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA,
				"{\"message\":\"新消息\",\"uri\":\"" + uri + "\"}");
	}

	static Intent started() {
		// The record is consumed, so each call returns the start after the one returned before.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void mainScreenTabsAndBackTwice() {
		// The id is pushed before sign-up and login, yet it must still reach both the local prefs
		// and the user's record in the store.
		push(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "1a0018970a8");
		String me = signUp("小明");
		MainActivity main = logIn(me);
		assertEquals("1a0018970a8", UserPrefs.getRegistrationId(main));
		assertEquals("1a0018970a8", user(me).registrationId);
		// the welcome message is one unread system message: the Us tab shows its badge
		waitFor("us badge", () -> find(main.findViewById(R.id.us_point), BadgeView.class).isShown());
		ViewPager pager = (ViewPager) main.findViewById(R.id.tab_viewpager);
		click(main, R.id.tab_us);
		// Tab indexes in the pager: the Us tab is page 2 and the show-love tab is page 1.
		assertEquals(2, pager.getCurrentItem());
		click(main, R.id.tab_show_love);
		assertEquals(1, pager.getCurrentItem());
		pressBack(main);
		// The first back only shows a toast and keeps the screen; the second one finishes it.
		assertEquals("再点一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void openedNotificationsRouteByTypeWhileTheAppRuns() {
		logIn(signUp("小明"));
		opened("aitu://public_comment?id=5");
		Intent detail = started();
		assertEquals(ShowLoveDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The query id becomes the long extra timelineId; the default of -1 would show the extra
		// was missing.
		assertEquals(5L, detail.getLongExtra("timelineId", -1));
		opened("aitu://public_reply?id=6");
		assertEquals(ShowLoveMessageActivity.class.getName(), started().getComponent().getClassName());
		opened("aitu://anniversary?id=7");
		Intent memorial = started();
		// The anniversary route passes the int extra "1" as 1, and the id from the uri as a string
		// inside the serialized entity.
		assertEquals(1, memorial.getIntExtra("1", 0));
		assertEquals("7", ((MemorialEntity) memorial.getSerializableExtra("memorial")).getmAnniversaryId());
		opened("aitu://insurance");
		assertEquals(BillActivity.class.getName(), started().getComponent().getClassName());
		opened("aitu://private_detail?id=8");
		Intent secret = started();
		assertEquals(SecretDetailActivity.class.getName(), secret.getComponent().getClassName());
		assertEquals(8L, secret.getLongExtra("timelineId", -1));
		opened("aitu://system?id=9");
		assertEquals(SystemActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void openedAnniversaryStartsTheAppAndOpensItForEditing() {
		String me = signUp("小明");
		bind(me, signUp("小红"));
		// The anniversary is created on the server, and its id is taken from the reply's data
		// object for the uri below.
		String id = api("anniversary/add", token(me), "userId", "" + user(me).id, "content", "第一次约会", "time",
				"2015-02-14", "needRemind", "0", "remindCycle", "1").optJSONObject("data").optString("anniversaryId");
		logIn(me);
		// With first_launch false and the app not marked as in the background, opening the
		// notification starts the splash instead of the target screen.
		UserPrefs.saveValue(RuntimeEnvironment.getApplication(), "Boolean", "first_launch", false);
		ActivityStack.setAppBackground(false);
		opened("aitu://anniversary?id=" + id);
		next(SplashActivity.class);
		// Three seconds let the splash's delayed routing run, after which the main screen and then
		// the edit form are started in turn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		next(MainActivity.class);
		waitText(next(AddMemorialActivity.class), R.id.memorial_edittvx, "第一次约会");
	}

	@Test
	public void bindPushRefreshesTheUsPage() {
		String me = signUp("小明");
		MainActivity main = logIn(me);
		loveTab(main);
		click(main, R.id.tab_us);
		View us = tab(main, UsFragment.class);
		waitText(us, R.id.us_img, "添加另一半");
		click(main, R.id.tab_love);
		bind(signUp("小红"), me);
		opened("aitu://bind_lover");
		click(main, R.id.tab_us);
		waitText(us, R.id.us_img, "我们的信息");
	}
}
