/*
 * Exercises the Show tab's public feed and the screens it leads to, against the stub server. The
 * tests cover paging and refreshing the feed, the unread badge, likes in the list and in detail,
 * comments and replies, deleting a comment, sharing, and the message centre's comment and like
 * pages. Authors, posts and comments are set up directly through the server's endpoints with as
 * and post. Screens are opened through login and the tab, and what they show is compared with what
 * server.store() holds. Posts from earlier tests stay in the shared store, so the expected row
 * counts are taken from it.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.customeview.ShareDialog;
import com.app.aitu.main.fragment.showlovefragment.ShowLoveFragment;
import com.app.aitu.main.fragment.showlovefragment.showlovedetail.ShowLoveDetailActivity;
import com.app.aitu.main.fragment.showlovefragment.showlovemessage.ShowLoveMessageActivity;
import com.app.aitu.server.Store;
import com.telnelio.pro.utils.RelativeTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The public feed, a post in detail, full-screen images and the message centre. */
public class FeedJobsTest extends AppTest {

	/** Logs in and opens the Show tab; returns the feed fragment's view once its list shows rows. */
	static View feed(String phone, int rows) {
		// rows must equal the first page's size exactly, because waitRows checks equality. Callers
		// pass Math.min(10, publicPosts()) because the store also holds other tests' posts.
		MainActivity main = logIn(phone);
		click(main, R.id.tab_show_love);
		View root = tab(main, ShowLoveFragment.class);
		waitRows(root, R.id.love_listview, rows);
		return root;
	}

	/** Row i of the list as its adapter draws it now. */
	static View row(View root, int listId, int i) {
		ListView list = (ListView) root.findViewById(listId);
		// Asks the adapter for a fresh view of row i, offset past the header views and with no
		// convertView. The result reflects the adapter's data now, not what is laid out on screen.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Taps the view (or list row) showing exactly this text in the latest dialog. */
	static void tapDialog(String text) {
		// Idles first, so a dialog that was just posted is shown before the search.
		shadowOf(Looper.getMainLooper()).idle();
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches by substring, ignoring case, so each hit is compared exactly
		// before it is used.
		dialogView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : found) {
			if (text.equals(((TextView) v).getText().toString())) {
				// A row inside an AdapterView is clicked through performItemClick with its
				// position, so the list's item listener runs. The id passed is always 0.
				if (v.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) v.getParent();
					list.performItemClick(v, list.getPositionForView(v), 0);
				} else {
					v.performClick();
				}
				return;
			}
		}
		fail("no " + text);
	}

	/** Calls an endpoint as the user of this session, signed with its token and userId. */
	static JSONObject as(JSONObject me, String route, String... keyValues) {
		// Appends userId after the caller's own pairs. The signature from api is then added last,
		// and only the reply's data object is returned.
		String[] kv = Arrays.copyOf(keyValues, keyValues.length + 2);
		kv[keyValues.length] = "userId";
		kv[keyValues.length + 1] = me.optString("userId");
		return api(route, me.optString("token"), kv).optJSONObject("data");
	}

	static String post(JSONObject me, String content) {
		// isSecret 0 makes the post public. The post's id comes back as the text the server sent,
		// or an empty string if the field is missing.
		return as(me, "timeline/publicadd", "content", content, "isSecret", "0").optString("timelineId");
	}

	static Store.Post stored(String id) {
		synchronized (server.store()) {
			for (Store.Post t : server.store().posts) {
				// The store's id is turned into text so it can be compared with the id the
				// endpoints return.
				if (String.valueOf(t.id).equals(id)) {
					return t;
				}
			}
		}
		return null;
	}

	static int publicPosts() {
		int n = 0;
		synchronized (server.store()) {
			for (Store.Post t : server.store().posts) {
				// Sums isPublic over every post in the store, including other tests' posts. With
				// flags of 0 or 1, this is the number of public posts.
				n += t.isPublic;
			}
		}
		return n;
	}

	/** Comments (not likes) the server holds on a post, oldest first. */
	static List<Store.Comment> comments(String id) {
		List<Store.Comment> list = new ArrayList<Store.Comment>();
		synchronized (server.store()) {
			for (Store.Comment c : server.store().comments) {
				// Likes are stored as comments with like set, so they are left out here.
				if (String.valueOf(c.timelineId).equals(id) && !c.like) {
					list.add(c);
				}
			}
		}
		return list;
	}

	@Test
	public void feedPagesAndShowsUnreadBadge() {
		String phone = signUp("阿杰");
		JSONObject author = session(phone);
		// Posts twelve times from the author, then a second user comments on the twelfth post,
		// which gives the author one unread message.
		for (int i = 1; i <= 11; i++) {
			post(author, "第" + i + "条");
		}
		as(session(signUp("小美")), "comment/add", "timelineId", post(author, "第12条"), "isLike", "0", "content", "好甜");
		// Counted after the posting, because the feed pages through every public post in the
		// store.
		int all = publicPosts();
		View root = feed(phone, 10);
		View first = row(root, R.id.love_listview, 0);
		assertEquals("第12条", text(first, R.id.love_content));
		assertEquals("1", text(first, R.id.love_comment));
		assertEquals("刚刚", text(first, R.id.love_time));
		ViewGroup badges = (ViewGroup) root.findViewById(R.id.titlebar_ll_badge);
		// The unread count is the last child of the badge container.
		View badge = badges.getChildAt(badges.getChildCount() - 1);
		assertEquals("1", ((TextView) badge).getText().toString());
		assertTrue(badge.isShown());
		// A pull up loads the next page of ten, which gives 20 rows unless fewer public posts
		// exist.
		pull(root.findViewById(R.id.love_swipyrefreshlayout), false);
		waitRows(root, R.id.love_listview, Math.min(20, all));
		// A pull down reloads only the first page, with the newest post on top.
		pull(root.findViewById(R.id.love_swipyrefreshlayout), true);
		waitRows(root, R.id.love_listview, 10);
		assertEquals("第12条", text(row(root, R.id.love_listview, 0), R.id.love_content));
	}

	@Test
	public void likeAndUnlikeInFeedCountOnce() {
		String id = post(session(signUp("阿杰")), "一起看海");
		String fan = signUp("小美");
		View root = feed(fan, Math.min(10, publicPosts()));
		// The like target is taken once from the first laid-out row, and the same view is clicked
		// again to unlike.
		View like = ((ListView) root.findViewById(R.id.love_listview)).getChildAt(0)
				.findViewById(R.id.love_content_containers);
		final Store.Post post = stored(id);
		final long me = user(fan).id;
		like.performClick();
		// Waits on the store's likers under its lock, then reads the count from a freshly built
		// row.
		waitFor("liked", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				synchronized (server.store()) {
					return post.likers.contains(me);
				}
			}
		});
		assertEquals("1", text(row(root, R.id.love_listview, 0), R.id.love_support));
		like.performClick();
		waitFor("unliked", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				synchronized (server.store()) {
					return post.likers.isEmpty();
				}
			}
		});
		assertEquals("0", text(row(root, R.id.love_listview, 0), R.id.love_support));
	}

	/** Opens the newest post of the feed in detail and waits until it shows. */
	static ShowLoveDetailActivity detail(String phone, String content) {
		// Clicks the first laid-out row, which holds the newest post.
		View root = feed(phone, Math.min(10, publicPosts()));
		((ListView) root.findViewById(R.id.love_listview)).getChildAt(0).findViewById(R.id.love_containers)
				.performClick();
		ShowLoveDetailActivity d = next(ShowLoveDetailActivity.class);
		waitText(d, R.id.love_content, content);
		return d;
	}

	@Test
	public void commentLikeUnlikeAndShareInDetail() {
		String id = post(session(signUp("阿杰")), "一起看海");
		String fan = signUp("小美");
		ShowLoveDetailActivity d = detail(fan, "一起看海");
		type(d, R.id.show_love_detail_eidttvx, "真甜");
		click(d, R.id.show_love_detail_send);
		waitToast("评论成功");
		assertEquals("真甜", comments(id).get(0).content);
		assertEquals(user(fan).id, comments(id).get(0).userId);
		assertEquals("真甜", text(row(d.getWindow().getDecorView(), R.id.show_love_detail_listview, 0),
				R.id.love_detail_content));
		assertEquals("1", text(d, R.id.love_comment));
		ListView list = (ListView) d.findViewById(R.id.show_love_detail_listview);
		// Position 1 is the first comment row, after the list's header view.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1)); // my own comment
		type(d, R.id.show_love_detail_eidttvx, "好美");
		click(d, R.id.show_love_detail_send);
		// Waits on the store, because no toast is checked for the second comment.
		waitFor("second comment", () -> comments(id).size() == 2);
		assertEquals(0, comments(id).get(1).replyCommentId); // not a reply to myself
		// The same container toggles the like, and each reply's toast tells which way it went.
		click(d, R.id.love_content_containers);
		waitToast("点赞成功");
		assertEquals("1", text(d, R.id.love_support));
		assertEquals(1, stored(id).likers.size());
		click(d, R.id.love_content_containers);
		waitToast("取消成功");
		assertEquals("0", text(d, R.id.love_support));
		assertEquals(0, stored(id).likers.size());
		// The title bar's right icon opens a ShareDialog, and tapping one target must dismiss it.
		click(d, R.id.titlebar_iv_right);
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share instanceof ShareDialog && share.isShowing());
		share.findViewById(R.id.wechat).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void authorRepliesRefreshesAndDeletesComment() {
		String phone = signUp("阿杰");
		String id = post(session(phone), "我们的纪念日");
		JSONObject fan = session(signUp("小美"));
		// The fan comments before the detail screen opens, so the author sees that comment as the
		// first row.
		as(fan, "comment/add", "timelineId", id, "isLike", "0", "content", "恭喜");
		ShowLoveDetailActivity d = detail(phone, "我们的纪念日");
		View root = d.getWindow().getDecorView();
		waitRows(root, R.id.show_love_detail_listview, 1);
		ListView list = (ListView) d.findViewById(R.id.show_love_detail_listview);
		// Tapping another user's comment makes it the reply target, and the input hint then names
		// that comment's author.
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		assertEquals("回复:小美", ((EditText) d.findViewById(R.id.show_love_detail_eidttvx)).getHint().toString());
		type(d, R.id.show_love_detail_eidttvx, "谢谢");
		click(d, R.id.show_love_detail_send);
		waitToast("评论成功");
		// The author's reply carries the fan's comment id as replyCommentId.
		assertEquals(comments(id).get(0).id, comments(id).get(1).replyCommentId);
		waitRows(root, R.id.show_love_detail_listview, 2);
		// A comment added on the server after the screen loaded shows only after a pull-down
		// refresh.
		as(fan, "comment/add", "timelineId", id, "isLike", "0", "content", "再来");
		pull(root.findViewById(R.id.show_love_detail_swipyrefreshlayout), true);
		waitRows(root, R.id.show_love_detail_listview, 3);
		// Calls the long-click listener directly with the first comment row, which asks for
		// confirmation in a dialog.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		tapDialog("确定");
		waitToast("删除成功");
		// The fan's first comment is gone, while the reply stays and becomes the oldest.
		assertEquals(2, comments(id).size());
		assertEquals("谢谢", comments(id).get(0).content);
		waitRows(root, R.id.show_love_detail_listview, 2);
		assertEquals("2", text(root, R.id.love_comment));
	}

	@Test
	public void messageCentreListsCommentsAndPagesLikes() {
		String phone = signUp("阿杰");
		JSONObject author = session(phone);
		JSONObject fan = session(signUp("小美"));
		String first = post(author, "第一条");
		as(fan, "comment/add", "timelineId", first, "isLike", "0", "content", "好羡慕");
		// The first round likes the first post, and each of the other ten rounds likes a new post.
		// That gives the author one comment and eleven likes, twelve unread in all.
		for (int i = 0; i < 11; i++) {
			as(fan, "comment/add", "timelineId", i == 0 ? first : post(author, "又一条"), "isLike", "1");
		}
		View root = feed(phone, Math.min(10, publicPosts()));
		ViewGroup badges = (ViewGroup) root.findViewById(R.id.titlebar_ll_badge);
		View badge = badges.getChildAt(badges.getChildCount() - 1);
		assertEquals("12", ((TextView) badge).getText().toString());
		// Opening the message centre hides the badge at once, before the new screen is even built.
		root.findViewById(R.id.titlebar_iv_left).performClick();
		assertFalse(badge.isShown());
		ShowLoveMessageActivity m = next(ShowLoveMessageActivity.class);
		View w = m.getWindow().getDecorView();
		waitRows(w, R.id.show_love_message_listview, 1);
		assertEquals("好羡慕", text(row(w, R.id.show_love_message_listview, 0), R.id.love_message_content));
		((ViewPager) m.findViewById(R.id.love_msg_viewpager)).setCurrentItem(1);
		waitRows(w, R.id.show_praise_listview, 10);
		pull(w.findViewById(R.id.show_praise_swipyrefreshlayout), false);
		waitRows(w, R.id.show_praise_listview, 11);
		ListView comments = (ListView) w.findViewById(R.id.show_love_message_listview);
		// Tapping a comment row opens the post it was made on, identified by the timelineId extra.
		comments.performItemClick(comments.getChildAt(0), 0, comments.getItemIdAtPosition(0));
		assertEquals(Long.parseLong(first), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
				.getLongExtra("timelineId", 0));
	}

	/** The rule the feed rows rest on: times relative to now. */
	@Test
	public void relativeTimes() {
		// A timestamp of now formats as the just-now text. An older time comes back as its date
		// and minutes, with the seconds dropped.
		assertEquals("刚刚", RelativeTimeUtils.formatRelativeString(RelativeTimeUtils.formatTimestamp(System.currentTimeMillis())));
		assertEquals("2015-03-04 05:06", RelativeTimeUtils.formatRelativeString("2015-03-04 05:06:07"));
	}
}
