/*
 * Tests the Us tab and the screens it opens: the profile summary and its refresh, system messages,
 * profile editing, settings, feedback, and two screens that are started directly. usTab logs in
 * and waits for the tab's header, header reads the list's header view, and started turns the last
 * started intent into a live activity, so extras carry over. Results of child screens are passed
 * back by hand with receiveResult. One test points a shared static URL elsewhere and puts it back
 * in a finally block.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.about.AboutActivity;
import com.app.aitu.main.advice.AdviceActivity;
import com.app.aitu.main.callphone.CallPhoneActivity;
import com.app.aitu.main.codeworld.CodeWorldActivity;
import com.app.aitu.main.addlove.AddLoveActivity;
import com.app.aitu.main.dao.UserInfoEntity;
import com.app.aitu.main.database.DbCallbacks;
import com.app.aitu.main.database.DbManager;
import com.app.aitu.main.fragment.lovefragment.bill.introduce.IntroduceActivity;
import com.app.aitu.main.fragment.usfragment.UsFragment;
import com.app.aitu.main.fragment.usfragment.UsHeaderView;
import com.app.aitu.main.setting.SettingActivity;
import com.app.aitu.main.system.SystemActivity;
import com.app.aitu.main.update.UpdateNameActivity;
import com.app.aitu.main.userinfo.UserInfoActivity;
import com.app.aitu.main.we.WeInfoActivity;
import com.app.aitu.server.Store;
import com.telnelio.http.VolleyManager;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;
import com.telnelio.pro.utils.ApiUrlBuilder;
import com.telnelio.pro.utils.AppUtils;
import com.telnelio.pro.utils.UserPrefs;
import com.umeng.fb.FeedbackAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Us page, profile, system messages, feedback, settings, about and the two unstarted screens. */
public class UsJobsTest extends AppTest {

	/** Logs in, opens the Us tab and waits for the profile summary; returns the Us fragment. */
	private static UsFragment usTab(String phone) {
		// Each call logs in again and builds a new main screen, so calling it after a server
		// change picks up fresh state.
		final MainActivity main = logIn(phone);
		click(main, R.id.tab_us);
		final UsFragment[] us = new UsFragment[1];
		waitFor("us header", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (Fragment f : main.getSupportFragmentManager().getFragments()) {
					// Every fragment is scanned on each poll, and the last UsFragment found is
					// kept.
					us[0] = f instanceof UsFragment ? (UsFragment) f : us[0];
				}
				return us[0] != null && us[0].getView() != null
						&& us[0].getView().findViewById(R.id.us_fragment_listview) != null
						&& header(us[0]).findViewById(R.id.us_containers).getVisibility() == View.VISIBLE;
			}
		});
		return us[0];
	}

	/** The Us list's header: the profile summary and its rows. */
	private static View header(UsFragment us) {
		ListView list = (ListView) us.getView().findViewById(R.id.us_fragment_listview);
		// Position 0 of the list's adapter is the header; it is fetched again on each call rather
		// than kept by the test.
		return list.getAdapter().getView(0, null, list);
	}

	/** The intent the activity started last, built into its screen. */
	private static <T extends Activity> T started(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Building from the started intent passes its extras to the new activity.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void usPageShowsProfileAndOpensOurInfoOrAddLover() {
		String phone = signUp("小红");
		UsFragment us = usTab(phone);
		assertEquals("小红", text(header(us), R.id.us_name));
		assertEquals("添加另一半", text(header(us), R.id.us_img));
		// The nickname is changed on the server only; the header shows it after a pull-down
		// refresh.
		api("user/setinfo", user(phone).token, "userId", "" + user(phone).id, "nickName", "红红");
		pull(us.getView().findViewById(R.id.us_fragment_swipyrefreshlayout), true);
		waitText(header(us), R.id.us_name, "红红");
		header(us).findViewById(R.id.us_info).performClick();
		// Without a lover the info row opens the add screen; once bound, it opens our info.
		started(us.getActivity(), AddLoveActivity.class);

		String lover = signUp("小刚");
		bind(phone, lover);
		us = usTab(phone);
		assertEquals("我们的信息", text(header(us), R.id.us_img));
		header(us).findViewById(R.id.us_info).performClick();
		started(us.getActivity(), WeInfoActivity.class);

		// a refresh that fails stops its spinner
		String userInfoUrl = ApiUrlBuilder.userInfoUrl;
		// Port 1 on the loopback address refuses connections, so the refresh fails. The URL is a
		// static shared by every screen, so it is put back in the finally block.
		ApiUrlBuilder.userInfoUrl = "http://127.0.0.1:1/";
		final SwipyRefreshLayout spinner = (SwipyRefreshLayout) us.getView().findViewById(R.id.us_fragment_swipyrefreshlayout);
		try {
			// Delivering an OK result for UPDATE_USERINFO starts the refresh directly; the spinner
			// has to show at once and stop once the request fails.
			us.onActivityResult(UsHeaderView.UPDATE_USERINFO, Activity.RESULT_OK, null);
			assertTrue(spinner.isRefreshing());
			waitFor("spinner stopped after the failed refresh", () -> !spinner.isRefreshing());
		} finally {
			ApiUrlBuilder.userInfoUrl = userInfoUrl;
		}
	}

	@Test
	public void systemMessagesShowTheUsersMessagesAndMarkThemRead() {
		String phone = signUp("小兰");
		UsFragment us = usTab(phone);
		View messages = us.getView().findViewById(R.id.titlebar_iv_right);
		assertEquals(View.VISIBLE, messages.getVisibility());
		messages.performClick();
		final SystemActivity system = started(us.getActivity(), SystemActivity.class);
		waitFor("messages", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = (ListView) system.findViewById(R.id.system_listview);
				return list != null && list.getAdapter().getCount() > 0;
			}
		});
		ListView list = (ListView) system.findViewById(R.id.system_listview);
		View row = list.getAdapter().getView(0, null, list);
		// A new user's first message is the welcome one.
		assertEquals("欢迎加入，快去添加你的另一半吧", text(row, R.id.system_list_content));
		synchronized (server.store()) {
			for (Store.Message m : server.store().messages) {
				// Listing the messages marks every message of this user read on the server.
				if (m.userId == user(phone).id) {
					assertTrue(m.read);
				}
			}
		}
	}

	@Test
	public void profileEditSavesNameGenderBirthdayAndAvatar() {
		String phone = signUp("小美");
		final UsFragment us = usTab(phone);
		header(us).findViewById(R.id.us_head_containers).performClick();
		Intent open = shadowOf(us.getActivity()).getNextStartedActivity();
		final UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
		waitText(info, R.id.user_name, "小美");

		// The save button stays hidden until something has changed.
		assertEquals(View.INVISIBLE, info.findViewById(R.id.titlebar_iv_right).getVisibility());
		click(info, R.id.user_name_containers);
		Intent rename = shadowOf(info).getNextStartedActivity();
		UpdateNameActivity update = Robolectric.buildActivity(UpdateNameActivity.class, rename).setup().get();
		assertEquals("小美", text(update, R.id.upate_name_edittext));
		type(update, R.id.upate_name_edittext, "");
		click(update, R.id.titlebar_iv_right);
		// An empty name is refused without a request, so the toast can be read at once and the
		// screen stays open.
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(update.isFinishing());
		type(update, R.id.upate_name_edittext, "美美");
		click(update, R.id.titlebar_iv_right);
		// The rename result is passed back by hand, and that is what shows the save button.
		shadowOf(info).receiveResult(rename, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
		assertEquals(View.VISIBLE, info.findViewById(R.id.titlebar_iv_right).getVisibility());

		// The second radio button is the gender that is saved as "2".
		click(info, R.id.user_radiobutton02);
		click(info, R.id.user_birthday_containers);
		// The month is zero-based, so 4 gives May and the saved birthday is 1995-05-20.
		pickDate(1995, 4, 20);

		click(info, R.id.user_head_containers);
		sheetItem(1);
		Intent album = shadowOf(info).getNextStartedActivity();
		shadowOf(info).receiveResult(album, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888)));
		click(info, R.id.titlebar_iv_right);
		waitFor("saved", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return info.isFinishing();
			}
		});
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Store.User me = user(phone);
		assertEquals("美美", me.nickName);
		assertEquals("2", me.gender);
		assertEquals("1995-05-20", me.birthday);
		// The avatar is uploaded and stored as a URL on the local server.
		assertTrue(me.avatar.startsWith("http://127.0.0.1:"));
		// Prefs keep the nickname URL-encoded, so it is decoded before the comparison.
		assertEquals("美美", ApiUrlBuilder.urlDecode(UserPrefs.getNickName(info)));

		// Handing the edit result back to main refreshes the Us header.
		shadowOf(us.getActivity()).receiveResult(open, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		waitText(header(us), R.id.us_name, "美美");
		final UserInfoEntity[] row = new UserInfoEntity[1];
		final DbCallbacks.ObjectCallback read = new DbCallbacks.ObjectCallback() {
			@Override
			public <T> void onResult(T result) {
				row[0] = (UserInfoEntity) result;
			}
		};
		final long id = me.id;
		waitFor("new name in the db", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The lookup is repeated on each poll and its callback fills row[0]; an older row
				// may come back first, so the name is checked every time.
				DbManager.findById(id, UserInfoEntity.class, read);
				return row[0] != null && "美美".equals(ApiUrlBuilder.urlDecode(row[0].getmNickName()));
			}
		});
		assertEquals(me.avatar, row[0].getmAvatar());
	}

	@Test
	public void settingsCheckUpdateClearCachePushMarketAgreementServiceAbout() throws IOException {
		UsFragment us = usTab(signUp("小青"));
		File junk = new File(VolleyManager.getCacheDir(us.getActivity()), "junk");
		FileOutputStream out = new FileOutputStream(junk);
		// 2 × 1048576 bytes make the shown cache size at least 2.00MB.
		out.write(new byte[2 * 1048576]);
		out.close();
		header(us).findViewById(R.id.us_setting).performClick();
		SettingActivity setting = started(us.getActivity(), SettingActivity.class);
		View root = setting.getWindow().getDecorView();

		click(setting, R.id.setting_updata);
		waitToast("已是最新版本");

		assertTrue(Double.parseDouble(text(root, R.id.file_size).replace("MB", "")) >= 2);
		click(setting, R.id.setting_clearCache);
		withText(dialogView(), "确定").performClick();
		// Clearing only happens after confirming, and it deletes the file, so the size then reads
		// 0.00MB.
		assertEquals("0.00MB", text(root, R.id.file_size));
		assertFalse(junk.exists());

		assertTrue(((CheckBox) setting.findViewById(R.id.setting_checkbox)).isChecked());
		click(setting, R.id.setting_checkbox);
		// Push starts on; unchecking stores false under is_jpush, and a freshly built settings
		// screen reads it back unchecked.
		assertEquals(false, UserPrefs.getValue(setting, "Boolean", "is_jpush", true));
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertFalse(((CheckBox) setting.findViewById(R.id.setting_checkbox)).isChecked());

		click(setting, R.id.setting_idea);
		// With no store app able to take the market intent, the click fails with a toast; once a
		// resolver is registered for that intent, the same click starts it.
		assertEquals("跳转失败", ShadowToast.getTextOfLatestToast());
		Intent market = AppUtils.createMarketIntent(setting);
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "market.app";
		store.activityInfo.name = "Market";
		shadowOf(setting.getPackageManager()).addResolveInfoForIntent(market, store);
		click(setting, R.id.setting_idea);
		assertEquals(market.getData(), shadowOf(setting).getNextStartedActivity().getData());

		click(setting, R.id.setting_userinfo);
		Intent agreement = shadowOf(setting).getNextStartedActivity();
		assertEquals(IntroduceActivity.class.getName(), agreement.getComponent().getClassName());
		// The agreement's title travels in an extra whose key is itself the Chinese word for
		// title.
		assertEquals("用户协议", agreement.getStringExtra("标题"));

		click(setting, R.id.setting_service);
		Intent dial = shadowOf(setting).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		click(setting, R.id.setting_about);
		AboutActivity about = started(setting, AboutActivity.class);
		// The about line is the app name followed by the version and build.
		assertEquals(setting.getString(R.string.app_name) + "  V1.0  build6", text(about, R.id.about_app));
		waitFor("about icon", () -> ((ImageView) about.findViewById(R.id.about_icon)).getDrawable() != null);
	}

	@Test
	public void feedbackOpensTheConversationAndTakesANewIntentAfterRecreation() {
		UsFragment us = usTab(signUp("小紫"));
		header(us).findViewById(R.id.us_idea).performClick();
		Intent open = shadowOf(us.getActivity()).getNextStartedActivity();
		assertEquals(AdviceActivity.class.getName(), open.getComponent().getClassName());
		// The feedback screen opens on the default conversation, whose id is passed as
		// conversation_id.
		assertEquals(new FeedbackAgent(us.getActivity()).getDefaultConversation().getId(),
				open.getStringExtra("conversation_id"));
		ActivityController<AdviceActivity> advice = Robolectric.buildActivity(AdviceActivity.class, open).setup();
		assertNotNull(find(advice.get().findViewById(R.id.advice_containers), EditText.class));
		// After recreation and a new intent, the input field is still there.
		advice.recreate().newIntent(open);
		assertNotNull(find(advice.get().findViewById(R.id.advice_containers), EditText.class));
	}

	@Test
	public void callPhoneAndCodeWorldOpenWhenStartedDirectly() {
		CallPhoneActivity call = Robolectric.buildActivity(CallPhoneActivity.class).setup().get();
		// The number is shown on the screen, and tapping it places a call to that number.
		assertEquals("5550100", text(call, R.id.call_phone));
		click(call, R.id.call_phone);
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:5550100", dial.getDataString());
		click(call, R.id.titlebar_iv_left);
		assertTrue(call.isFinishing());

		CodeWorldActivity code = Robolectric.buildActivity(CodeWorldActivity.class).setup().get();
		SwipyRefreshLayout refresh = (SwipyRefreshLayout) code.findViewById(R.id.code_world_swipyrefreshlayout);
		pull(refresh, true);
		assertTrue(refresh.isRefreshing());
		// Two seconds of looper time are enough for the refresh to stop by itself.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertFalse(refresh.isRefreshing());
		click(code, R.id.titlebar_iv_left);
		assertTrue(code.isFinishing());
	}
}
