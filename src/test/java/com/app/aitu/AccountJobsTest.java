/*
 * Drives the app's account screens under Robolectric: splash and welcome routing, the login and
 * register forms, the agreement pages, password reset and change, and log out. Each test builds
 * activities directly, acts on their views with the inherited typing and clicking helpers, and
 * then checks toasts, the next started activity, the saved prefs and the user record kept by
 * `server`. Started intents are taken from the application's shadow one at a time, so each read
 * must follow the click that caused it. Server replies come back later, so their effects are
 * polled for with waitFor or waitToast instead of being read at once.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.app.aitu.main.MainActivity;
import com.app.aitu.main.completeinfo.CompleteInfoActivity;
import com.app.aitu.main.dao.ReceiveEntity;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.database.DbCallbacks;
import com.app.aitu.main.database.DbManager;
import com.app.aitu.main.fragment.lovefragment.bill.buy.BillBuyActivity;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.app.aitu.main.login.LoginActivity;
import com.app.aitu.main.register.RegisterActivity;
import com.app.aitu.main.splash.SplashActivity;
import com.app.aitu.main.updatepass.UpdatePassActivity;
import com.app.aitu.main.userinfo.UserInfoActivity;
import com.app.aitu.main.welcome.WelcomeActivity;
import com.app.aitu.main.welcome.WelcomeFragment;
import com.app.aitu.server.Store;
import com.telnelio.config.LtwApplication;
import com.telnelio.http.VolleyManager;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.UserPrefs;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Start-up, welcome, log in, register, agreement, password and log out. */
public class AccountJobsTest extends AppTest {

	/**
	 * The Robolectric application; the first test asserts that it is the app's own LtwApplication
	 * instance.
	 */
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The class of the next activity the app started (at once, not after a reply). */
	private static String started() {
		// getNextStartedActivity pops the queue, so two calls read two different starts; if
		// nothing was started it returns null and getComponent throws NullPointerException.
		return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
	}

	private static void later(long millis) {
		// Runs every main-looper task due within the next millis of fake clock time, so delayed
		// posts such as the splash's 3 s wait fire without real sleeping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The profile screen, once it shows the user's info. */
	private static UserInfoActivity profile() {
		// setup() takes the screen through create, start, resume and visible, but the user's info
		// arrives later, so the exit button is polled for before the screen is handed back.
		final UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		waitFor("the profile", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return profile.findViewById(R.id.user_exit) != null;
			}
		});
		return profile;
	}

	/** Asks for an SMS code on the screen and types it in as the user read it. */
	private static void getCode(Activity screen, int phoneId, int buttonId, int codeId, String phone) {
		type(screen, phoneId, phone);
		click(screen, buttonId);
		waitToast("验证码已发送手机");
		// A label ending in the seconds unit shows the resend countdown has started; the code
		// typed next is whatever the server issued for this phone.
		assertTrue(((Button) screen.findViewById(buttonId)).getText().toString().endsWith("秒"));
		type(screen, codeId, server.authCode(phone));
	}

	@Test
	public void launchRoutesToWelcomeOnceThenToLoginOrMain() {
		// The application under test must be the app's singleton, and its request queue must exist
		// before any screen sends a request.
		assertSame(app(), LtwApplication.getInstance());
		assertNotNull(VolleyManager.getRequestQueue());
		// With fresh prefs this is a first launch, which goes to the welcome screen at once,
		// without advancing the looper.
		Robolectric.buildActivity(SplashActivity.class).setup();
		WelcomeActivity welcome = next(WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.wlc_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// Idling after the page change lets the pager build the last page's fragment view, so its
		// image can be read.
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The check depends on getItem(2) giving back the fragment that is already attached,
		// because only that one has a view after the idle.
		WelcomeFragment last = (WelcomeFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
		assertNotNull(((ImageView) last.getView().findViewById(R.id.img)).getDrawable());
		click(welcome, R.id.register);
		// The register and login buttons start their screens at once, and the starts are read in
		// click order.
		assertEquals(RegisterActivity.class.getName(), started());
		click(welcome, R.id.login);
		assertEquals(LoginActivity.class.getName(), started());

		// not the first launch any more: the splash waits 3 s, then login while nobody is logged in
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// So far the splash has only posted a delayed task; a start here would mean the
		// first-launch route was taken again.
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		later(3000);
		assertEquals(LoginActivity.class.getName(), started());
		assertTrue(splash.isFinishing());
		// left before the 3 s are up: nothing opens
		Robolectric.buildActivity(SplashActivity.class).setup().destroy();
		later(3000);
		assertEquals(null, shadowOf(app()).getNextStartedActivity());

		// logged in: main, with the pushed entity handed on
		UserPrefs.saveValue(app(), "Long", "userId", 7L);
		ReceiveEntity pushed = new ReceiveEntity();
		pushed.setType("6");
		Robolectric.buildActivity(SplashActivity.class, new Intent(app(), SplashActivity.class).putExtra("ReceiveEntity", pushed)).setup();
		later(3000);
		Intent main = shadowOf(app()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("6", ((ReceiveEntity) main.getSerializableExtra("ReceiveEntity")).getType());
	}

	@Test
	public void logInSavesTheUserToPrefsAndDatabase() {
		String phone = signUp("小红");
		logIn(phone);
		Store.User u = user(phone);
		assertEquals(u.id, UserPrefs.getUserId(app()));
		assertEquals(u.token, UserPrefs.getToken(app()));
		// The database name comes from the user id: a user with id 42 gets the database lv42.
		assertEquals("lv" + u.id, DbManager.dbName);
		final List<UserInfoEntity> rows = new ArrayList<UserInfoEntity>();
		// The row may not be written yet, so the query is repeated until it returns one. Idling
		// the main looper lets a callback posted there run before the check. Rows gather across
		// polls and may hold repeats, so only the first one is read.
		waitFor("the user's row", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				DbManager.queryAll(UserInfoEntity.class, new DbCallbacks.ListCallback() {
					@Override
					@SuppressWarnings("unchecked")
					public <T> void onResult(List<T> list) {
						rows.addAll((List<UserInfoEntity>) list);
					}
				});
				shadowOf(Looper.getMainLooper()).idle();
				return !rows.isEmpty();
			}
		});
		assertEquals(u.token, rows.get(0).getmToken());
		assertEquals(String.valueOf(u.id), rows.get(0).getmUserId());
	}

	/** The URLs of the requests still on their way. */
	private static String sentUrls() {
		final StringBuilder urls = new StringBuilder();
		// cancelAll is used only to walk the live queue: the filter records each URL, one per
		// line, and returns false, so no request is cancelled.
		VolleyManager.getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				urls.append(request.getUrl()).append('\n');
				return false;
			}
		});
		return urls.toString();
	}

	@Test
	public void loginChecksTheFormAndShowsTheServersMessage() {
		String phone = signUp("小刚");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each row holds a phone, a password and the expected toast. The bad phone has ten digits,
		// the short password five against the 6 to 18 rule, and the last row is a registered phone
		// with a wrong password that the server rejects.
		String[][] cases = { { "", PASSWORD, "手机号不能为空" }, { "1390000000", PASSWORD, "手机号输入错误" },
				{ phone, "", "密码不能为空" }, { phone, "12345", "请输入6到18位密码" }, { phone, "654321", "手机号或密码错误" } };
		for (String[] c : cases) {
			type(login, R.id.login_username, c[0]);
			type(login, R.id.login_password, c[1]);
			click(login, R.id.login_login);
			// Whatever the case, no pending request may carry the password as a URL parameter.
			assertFalse(sentUrls().contains("password="));
			waitToast(c[2]);
		}
		// The username field still holds the registered phone from the last case. Removing the
		// active network makes the app report a network error, and the user id stays at -1, the
		// value for nobody logged in.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		type(login, R.id.login_password, PASSWORD);
		click(login, R.id.login_login);
		waitToast("网络异常");
		assertEquals(-1, UserPrefs.getUserId(app()));
	}

	@Test
	public void registerWithCodeAndPhotoThenLogsInByItself() {
		String phone = newPhone();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		getCode(register, R.id.register_phonenum, R.id.register_receive_auto_code, R.id.register_autu_code, phone);
		type(register, R.id.register_password, PASSWORD);
		click(register, R.id.register_register);
		// A valid code and password move on to the profile form, and the register screen finishes.
		CompleteInfoActivity info = next(CompleteInfoActivity.class);
		assertTrue(register.isFinishing());
		type(info, R.id.complete_name, "小丽");
		click(info, R.id.complete_woman);
		// tapping a checked box checks the other one
		click(info, R.id.complete_woman);
		// These three taps leave the gender that the server then stores as "2".
		click(info, R.id.complete_man);
		click(info, R.id.complete_headimg);
		// The second sheet item opens the album, as the GET_CONTENT action asserted below
		// confirms.
		sheetItem(1);
		// the album hands back the cropped picture
		Intent album = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The reply carries a 220 by 220 bitmap under "data", the extra the screen reads for the
		// cropped picture.
		shadowOf(info).receiveResult(album, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888)));

		click(info, R.id.complete_complete);
		// Completing the form opens login, which then logs in by itself after a short delay and
		// opens main, with the same user id in prefs as on the server.
		next(LoginActivity.class);
		later(200);
		next(MainActivity.class);
		Store.User u = user(phone);
		assertEquals("小丽", u.nickName);
		assertEquals("2", u.gender);
		assertFalse(u.avatar.isEmpty());
		assertEquals(u.id, UserPrefs.getUserId(app()));
	}

	@Test
	public void registerChecksTheFormAndRefusesAWrongCode() {
		String taken = signUp("小明");
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A three-digit phone fails the format check, and an already registered phone is refused
		// by the server.
		String[][] codeCases = { { "", "手机号不能为空" }, { "139", "手机号格式错误" }, { taken, "该手机号已注册" } };
		for (String[] c : codeCases) {
			type(register, R.id.register_phonenum, c[0]);
			click(register, R.id.register_receive_auto_code);
			waitToast(c[1]);
		}
		// None of the refused requests started a countdown, so the button still shows its retry
		// label.
		assertEquals("重新获取", ((Button) register.findViewById(R.id.register_receive_auto_code)).getText().toString());
		click(register, R.id.register_register);
		waitToast("验证码不能为空");
		// A four-digit code gets past the empty-code check, so the short password is the rule that
		// fires.
		type(register, R.id.register_autu_code, "1234");
		type(register, R.id.register_password, "12345");
		click(register, R.id.register_register);
		waitToast("请输入6到18位密码");

		// The form gets the same extras that register passes on; "x" is not a code the server
		// issued, so once the nickname check passes the server refuses it.
		Intent form = new Intent(app(), CompleteInfoActivity.class).putExtra("mobile", newPhone())
				.putExtra("authCode", "x").putExtra("password", PASSWORD);
		CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, form).setup().get();
		click(info, R.id.complete_complete);
		waitToast("用户昵称不能为空");
		type(info, R.id.complete_name, "小丽");
		click(info, R.id.complete_complete);
		waitToast("验证码错误");
	}

	@Test
	public void agreementPagesShowTheirAddress() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		click(register, R.id.register_protocol);
		IntroduceActivity page = next(IntroduceActivity.class);
		assertNotNull(withText(page.getWindow().getDecorView(), "用户协议"));
		// Both addresses are compared in full, so a change to either agreement's base URL has to
		// be made here as well.
		assertEquals("http://api.app.example/home/index/regagreement",
				shadowOf((WebView) page.findViewById(R.id.introduce_webview)).getLastLoadedUrl());

		BillBuyActivity buy = Robolectric.buildActivity(BillBuyActivity.class).setup().get();
		click(buy, R.id.buy_bill_pro);
		page = next(IntroduceActivity.class);
		assertEquals("http://api.couplesite.example/home/index/buyagreement",
				shadowOf((WebView) page.findViewById(R.id.introduce_webview)).getLastLoadedUrl());
	}

	@Test
	public void forgottenPasswordIsResetWithACode() {
		String phone = signUp("小芳");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		click(login, R.id.login_forgerpwd);
		UpdatePassActivity reset = next(UpdatePassActivity.class);
		// Asking for a code with an empty phone is refused before any request is sent.
		click(reset, R.id.update_auto_code);
		waitToast("手机号不能为空");
		getCode(reset, R.id.update_phone, R.id.update_auto_code, R.id.update_code, phone);
		type(reset, R.id.update_password, "12345");
		click(reset, R.id.update_add);
		waitToast("请输入6到18位密码");
		type(reset, R.id.update_password, "654321");
		click(reset, R.id.update_add);
		// The URLs are read right after the click, while the setlogin request is still pending, so
		// the check sees it and confirms the password is not in its query.
		String urls = sentUrls();
		assertTrue(urls.contains("password/setlogin") && !urls.contains("password="));
		waitToast("设置成功");
		assertTrue(reset.isFinishing());
		// The server stores the MD5 of the new password; the comparison ignores case so upper- or
		// lower-case hex digits both match.
		assertTrue(ApiUrlBuilder.md5("654321").equalsIgnoreCase(user(phone).password));
	}

	@Test
	public void changedPasswordNeedsANewLogin() {
		String phone = signUp("小军");
		logIn(phone);
		UserInfoActivity profile = profile();
		click(profile, R.id.updatePass);
		UpdatePassActivity change = next(UpdatePassActivity.class);
		getCode(change, R.id.update_phone, R.id.update_auto_code, R.id.update_code, phone);
		type(change, R.id.update_password, "654321");
		click(change, R.id.update_add);
		waitToast("设置成功");
		next(LoginActivity.class);
		// A changed password ends the session on both sides: the local user id is reset and the
		// server's token is cleared.
		assertEquals(-1, UserPrefs.getUserId(app()));
		assertEquals("", user(phone).token);
	}

	@Test
	public void logOutAfterConfirmingEndsTheSession() {
		String phone = signUp("小强");
		logIn(phone);
		UserInfoActivity profile = profile();
		click(profile, R.id.user_exit);
		// The exit button only asks first; the session ends only after the dialog's confirm button
		// is pressed.
		withText(dialogView(), "确定").performClick();
		next(LoginActivity.class);
		assertEquals(-1, UserPrefs.getUserId(app()));
		assertEquals("", UserPrefs.getToken(app()));
		assertEquals("", user(phone).token);
	}
}
