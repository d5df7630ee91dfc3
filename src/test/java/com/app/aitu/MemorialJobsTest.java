/*
 * Tests for anniversaries: the list, adding, editing, deleting, refreshing, and opening one from a
 * push. Each test first calls couple, which fills phone and main, and the other helpers depend on
 * both. addOnServer posts as that user with the token held in the store. stored reads back the
 * user's latest anniversary from the store. openList opens the list from the Love header of main.
 * The static helpers read the list's rows and join each row's three texts with "|", so a whole row
 * can be compared as one string.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.addmemorial.AddMemorialActivity;
import com.app.aitu.main.memorial.MemorialActivity;
import com.app.aitu.main.receive.JupshReceiver;
import com.app.aitu.server.Store;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Anniversaries: list, add, edit, delete and open from a push. */
public class MemorialJobsTest extends AppTest {

	private String phone;
	private MainActivity main;

	/** A bound couple, the first logged in on the main screen. */
	private void couple() {
		phone = signUp("小美");
		bind(phone, signUp("小帅"));
		main = logIn(phone);
	}

	/** Adds an anniversary as the lover's phone would, through the server. */
	private String addOnServer(String content, String time, String needRemind, String cycle) {
		Store.User u = user(phone);
		// The store's token is used as is, with no new login, so the app's session for this user
		// stays valid; token() in LoveJobsTest would log in again.
		return api("anniversary/add", u.token, "userId", String.valueOf(u.id), "content", content, "time", time,
				"needRemind", needRemind, "remindCycle", cycle).optJSONObject("data").optString("anniversaryId");
	}

	private Store.Anniversary stored() {
		synchronized (server.store()) {
			Store.Anniversary found = null;
			for (Store.Anniversary a : server.store().anniversaries) {
				// Keeps the last match in store order, so the latest anniversary of the user wins;
				// null when the user has none.
				found = a.userId == user(phone).id ? a : found;
			}
			return found;
		}
	}

	/** Opens the list from the Love header and waits for the rows. */
	private MemorialActivity openList(int rows) {
		waitFor("love header", () -> main.findViewById(R.id.show_love_memorial_day) != null);
		click(main, R.id.show_love_memorial_day);
		MemorialActivity list = next(MemorialActivity.class);
		// An empty list has no rows to wait for; a caller passing 0 checks the empty message
		// instead.
		if (rows > 0) {
			waitRows(list, rows);
		}
		return list;
	}

	static ListView rows(Activity a) {
		return (ListView) a.findViewById(R.id.memorial_listview);
	}

	static void waitRows(Activity a, int n) {
		waitRows(a.getWindow().getDecorView(), R.id.memorial_listview, n);
	}

	/** The row's text views: days, content, date. */
	static String row(Activity a, int position) {
		// A null convertView makes the adapter build a fresh row view holding the current data for
		// that position.
		View v = rows(a).getAdapter().getView(position, null, rows(a));
		return text(v, R.id.memorial_status) + "|" + text(v, R.id.memorial_content) + "|" + text(v, R.id.memorial_time);
	}

	@Test
	public void addAnniversaryWithPickedDateAndReminderThenTheListShowsIt() {
		couple();
		final MemorialActivity list = openList(0);
		waitText(list, R.id.message_info, list.getString(R.string.common_empty_msg));
		click(list, R.id.titlebar_iv_right);
		// Peeking leaves the start in the queue, so next() can still open it; the kept intent
		// later answers the list's request.
		Intent request = shadowOf(list).peekNextStartedActivity();
		AddMemorialActivity add = next(AddMemorialActivity.class);

		click(add, R.id.titlebar_iv_right);
		// Saving with empty content only shows the toast, and no loading dialog may stay up.
		assertEquals("输入的内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse("no loading dialog left up", dialogShowing());

		type(add, R.id.memorial_edittvx, "第一次约会");
		click(add, R.id.memorial_date_picker);
		// The month is zero-based: 4 shows as May, "2020-05-20".
		pickDate(2020, 4, 20);
		assertEquals("2020-05-20", text(add, R.id.memorial_date_picker));
		click(add, R.id.memorial_remind);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_month).performClick();
		click(add, R.id.titlebar_iv_right);
		waitToast("发布成功");
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		Store.Anniversary a = stored();
		// Picking the monthly reminder stores needRemind 1 and remindCycle 2.
		assertEquals("第一次约会 2020-05-20 1 2", a.content + " " + a.time + " " + a.needRemind + " " + a.remindCycle);

		shadowOf(list).receiveResult(request, Activity.RESULT_OK, new Intent());
		waitRows(list, 1);
		// monthly: the next 20th from today, the days until it
		LocalDate next = LocalDate.of(2020, 5, 20);
		while (next.isBefore(LocalDate.now())) {
			next = next.plusMonths(1);
		}
		assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), next) + "|第一次约会|2020-05-20", row(list, 0));
	}

	@Test
	public void editingOnlyTheContentKeepsTheStoredDateAndReminder() {
		couple();
		addOnServer("相识纪念", "2019-03-01", "1", "3");
		MemorialActivity list = openList(1);
		rows(list).performItemClick(null, 0, rows(list).getAdapter().getItemId(0));
		AddMemorialActivity edit = next(AddMemorialActivity.class);
		waitText(edit, R.id.memorial_edittvx, "相识纪念");
		// The stored cycle 3 shows as the yearly reminder text.
		assertEquals("2019-03-01 按年提醒", text(edit, R.id.memorial_date_picker) + " " + text(edit, R.id.memorial_remind));
		type(edit, R.id.memorial_edittvx, "相识五周年");
		click(edit, R.id.titlebar_iv_right);
		waitToast("修改成功");
		Store.Anniversary a = stored();
		// Only the content changed; the date, needRemind and cycle are saved as they were stored.
		assertEquals("相识五周年 2019-03-01 1 3", a.content + " " + a.time + " " + a.needRemind + " " + a.remindCycle);
	}

	@Test
	public void longPressDeleteRemovesTheRowAndTheStoredAnniversary() {
		couple();
		addOnServer("毕业", "2018-06-30", "0", "1");
		MemorialActivity list = openList(1);
		ListView rows = rows(list);
		// The long-click listener is called directly with a null view, as the list would call it
		// for row 0.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, rows.getAdapter().getItemId(0));
		withText(dialogView(), "确定").performClick();
		waitToast("删除成功");
		// The row disappears from the adapter, and the store no longer holds any anniversary of
		// this user.
		assertEquals(0, rows.getAdapter().getCount());
		assertNull(stored());
	}

	@Test
	public void pullToRefreshShowsTheLoversNewAnniversaryAndStopsTheSpinner() {
		couple();
		addOnServer("毕业", "2018-06-30", "0", "1");
		final MemorialActivity list = openList(1);
		final SwipyRefreshLayout layout = (SwipyRefreshLayout) list.findViewById(R.id.memorial_swipyrefreshlayout);
		addOnServer("见家长", "2021-10-01", "1", "3");
		pull(layout, true);
		waitRows(list, 2);
		// Column 1 of the joined row is the content; the newly added anniversary must be in row 0.
		assertEquals("见家长", row(list, 0).split("\\|")[1]);
		assertFalse(layout.isRefreshing());
		synchronized (server.store()) {
			// Emptying the store makes the next refresh receive an empty reply.
			server.store().anniversaries.clear();
		}
		pull(layout, true);
		// The spinner is on right after the pull, before the looper delivers the reply.
		assertTrue(layout.isRefreshing());
		waitFor("spinner stops on an empty reply", () -> !layout.isRefreshing());
		// An empty reply during a refresh must not put the message view over the list.
		assertNull("no retry view over the list", list.findViewById(R.id.message_info));
	}

	@Test
	public void pushedAnniversaryOpensItsEditForm() {
		couple();
		String id = addOnServer("求婚纪念", "2022-02-14", "1", "3");
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"message\":\"纪念日快到了\",\"uri\":\"aitu://anniversary?id=" + id + "\"}");
		// The receiver is called directly instead of through a broadcast, so it gets this intent
		// exactly as built here.
		new JupshReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
		AddMemorialActivity edit = next(AddMemorialActivity.class);
		waitText(edit, R.id.memorial_edittvx, "求婚纪念");
		assertEquals("2022-02-14", text(edit, R.id.memorial_date_picker));
	}
}
