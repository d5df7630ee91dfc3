// Stands in for the app's API server: its data and endpoints.
package com.app.aitu.server;

import static com.app.aitu.server.Json.obj;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The server's data, in memory, and the endpoints working on it. Texts are stored plain and
 * sent URL-encoded where the app decodes them (nick names, contents). Fields are public so tests
 * can look at what the server holds (lock on the store while doing so).
 */
public final class Store {

	/** Page size of the paged lists. */
	static final int PAGE = 10;
	/** Price of the love insurance, in cents. */
	static final int PRICE = 5200;

	public static class User {
		public long id, loveUserId;
		public String mobile, password, token = "", nickName = "", gender = "", birthday = "", avatar = "",
				registrationId = "", loveTime = "";
	}

	/** A timeline item: a post (type 1) or an anniversary card (type 2, content from the anniversary). */
	public static class Post {
		public long id, userId, anniversaryId;
		public int type = 1, isPublic, isSecret, status;
		public String content = "", insertTime = now();
		public final List<String> images = new ArrayList<String>();
		public final Set<Long> likers = new LinkedHashSet<Long>();
	}

	/** A comment, a reply (replyCommentId set) or a like on a post; readBy holds who saw its notice. */
	public static class Comment {
		public long id, timelineId, userId, replyCommentId, replyUserId;
		public boolean like;
		public String content = "", insertTime = now();
		public final Set<Long> readBy = new HashSet<Long>();
	}

	public static class Anniversary {
		public long id, userId;
		public int needRemind, remindCycle;
		public String time, content;
	}

	/** One per couple (key: the sorted user ids). Payment only ever adds charges. */
	public static class Insurance {
		public long id;
		public String couple, status = "0", payStatus = "0", infoStatus = "0", infoExplain = "", trueName = "",
				idNumber = "", graduationTime = "", loveTrueName = "", loveIdNumber = "", startTime = "",
				endTime = "", buyByCheckin = "0", insertTime = now();
		/** Contributions of friends: orderId, amount (cents), name, avatar, insertTime. */
		public final List<Map<String, Object>> crowdfunding = new ArrayList<Map<String, Object>>();
		public final List<Map<String, Object>> charges = new ArrayList<Map<String, Object>>();
	}

	public static class Message {
		public long id, userId;
		public boolean read;
		public String content, uri, insertTime = now();
	}

	/** Thrown for a failure: code/msg as JSON with HTTP 200, or another HTTP status. */
	static final class Fail extends RuntimeException {
		final int http;
		final String code;

		Fail(int http, String code, String msg) {
			super(msg);
			this.http = http;
			this.code = code;
		}
	}

	final String host;
	private long seq;
	private final SecureRandom random = new SecureRandom();

	public final Map<Long, User> users = new LinkedHashMap<Long, User>();
	public final List<Post> posts = new ArrayList<Post>();
	public final List<Comment> comments = new ArrayList<Comment>();
	public final List<Anniversary> anniversaries = new ArrayList<Anniversary>();
	public final List<Insurance> insurances = new ArrayList<Insurance>();
	public final List<Message> messages = new ArrayList<Message>();
	/** SMS codes by mobile. */
	public final Map<String, String> authCodes = new HashMap<String, String>();
	/** Check-ins by user: day (yyyy-MM-dd) to time. */
	public final Map<Long, TreeMap<String, String>> checkins = new HashMap<Long, TreeMap<String, String>>();
	/** Uploaded images by file name, served at host/uploads/name. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Store(String host) {
		this.host = host;
	}

	public User user(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	Object call(String route, Map<String, String> p, Map<String, byte[]> f) {
		if (route.equals("reg/sendauthcode") || route.equals("password/sendauthcode")) {
			return sendAuthCode(route.startsWith("reg"), p.get("mobile"));
		} else if (route.equals("reg/register")) {
			return register(p, f.get("avatar"));
		} else if (route.equals("login/login")) {
			return login(p);
		} else if (route.equals("password/setlogin")) {
			User u = user(str(p.get("mobile")));
			if (u == null) {
				throw fail("该手机号还没有注册");
			}
			checkCode(p);
			u.password = p.get("password");
			u.token = "";
			return ok(obj());
		}
		User me = auth(p);
		User lover = users.get(me.loveUserId);
		if (route.equals("config/init")) {
			if (has(p.get("registrationId"))) {
				me.registrationId = p.get("registrationId");
			}
			return ok(obj("appVersion", obj("version", str(p.get("appVersion")), "filePath", "", "description", "",
					"mustUpdate", false, "canUpdate", false, "registrationId", me.registrationId),
					"unread", obj("comment", str(unreadNotices(me)), "private", str(unreadPrivate(me)),
							"system", str(unreadSystem(me)))));
		} else if (route.equals("login/logout")) {
			me.token = "";
			me.registrationId = "";
			return ok(obj());
		} else if (route.equals("user/getinfo")) {
			return ok(profile(me));
		} else if (route.equals("user/setinfo")) {
			return setInfo(me, p, f.get("avatar"));
		} else if (route.equals("user/bindlover")) {
			return bind(me, p);
		} else if (route.equals("user/setlovetime")) {
			if (lover == null) {
				throw fail("请先添加另一半");
			}
			day(p.get("loveTime"));
			me.loveTime = lover.loveTime = p.get("loveTime") + " 00:00:00";
			return ok(obj());
		} else if (route.startsWith("timeline/")) {
			return timeline(route.substring(9), me, lover, p, f);
		} else if (route.startsWith("comment/")) {
			return comment(route.substring(8), me, p);
		} else if (route.startsWith("anniversary/")) {
			return anniversary(route.substring(12), me, p);
		} else if (route.equals("checkin/add")) {
			TreeMap<String, String> mine = checkins(me.id);
			if (mine.containsKey(today())) {
				throw fail("今日已打卡");
			}
			mine.put(today(), now());
			return ok(obj("checkinDays", str(checkinDays(me)), "checkinTimesToday", str(checkinsToday(me))));
		} else if (route.startsWith("insurance/")) {
			return insurance(route.substring(10), me, p);
		} else if (route.equals("message/system")) {
			List<Object> list = new ArrayList<Object>();
			int unread = unreadSystem(me);
			for (int i = messages.size() - 1; i >= 0; i--) {
				Message m = messages.get(i);
				if (m.userId == me.id) {
					list.add(obj("messageId", str(m.id), "content", enc(m.content), "uri", m.uri, "insertTime",
							m.insertTime, "isRead", m.read ? "1" : "0"));
					m.read = true;
				}
			}
			Map<String, Object> r = ok(obj("list", list));
			r.put("count", str(list.size()));
			r.put("unread", str(unread));
			return r;
		}
		throw new Fail(404, "404", "no such endpoint: " + route);
	}

	// ---- account

	private Object sendAuthCode(boolean register, String mobile) {
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			throw fail("手机号码格式不正确");
		}
		if (register == (user(mobile) != null)) {
			throw fail(register ? "该手机号已注册" : "该手机号还没有注册");
		}
		String code = String.format("%04d", random.nextInt(10000));
		authCodes.put(mobile, code);
		System.out.println("[StubServer] SMS code for " + mobile + ": " + code);
		return ok(obj());
	}

	private void checkCode(Map<String, String> p) {
		String code = authCodes.get(p.get("mobile"));
		if (code == null || !code.equals(p.get("authCode"))) {
			throw fail("验证码错误");
		}
		authCodes.remove(p.get("mobile"));
	}

	private Object register(Map<String, String> p, byte[] avatar) {
		if (user(p.get("mobile")) != null) {
			throw fail("该手机号已注册");
		}
		checkCode(p);
		User u = new User();
		u.id = ++seq;
		u.mobile = p.get("mobile");
		u.password = p.get("password");
		u.nickName = str(p.get("nickName"));
		u.gender = str(p.get("gender"));
		u.registrationId = has(p.get("registrationId")) ? p.get("registrationId") : "";
		if (avatar != null) {
			u.avatar = upload(avatar);
		}
		users.put(u.id, u);
		message(u.id, "欢迎加入，快去添加你的另一半吧", "aitu://bind_lover");
		return ok(profile(u), "注册成功");
	}

	private Object login(Map<String, String> p) {
		User u = user(str(p.get("mobile")));
		if (u == null || !u.password.equalsIgnoreCase(str(p.get("password")))) {
			throw fail("手机号或密码错误");
		}
		u.token = String.format("%016x%016x", random.nextLong(), random.nextLong());
		if (has(p.get("registrationId"))) {
			u.registrationId = p.get("registrationId");
		}
		Map<String, Object> data = profile(u);
		data.put("token", u.token);
		return ok(data, "登录成功");
	}

	/** The user of userId whose token signed the request: MD5 of the sorted k=v&... plus the token. */
	private User auth(Map<String, String> p) {
		User u = null;
		try {
			u = users.get(Long.parseLong(str(p.get("userId"))));
		} catch (NumberFormatException e) {
			// no such user
		}
		if (u == null || u.token.isEmpty() || !sign(p, u.token).equals(p.get("sign"))) {
			throw new Fail(200, "401", "登录已失效，请重新登录");
		}
		return u;
	}

	public static String sign(Map<String, String> p, String key) {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet()) {
			if (!e.getKey().equals("sign")) {
				text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
			}
		}
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest((text + key).getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : d) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private Map<String, Object> profile(User u) {
		User l = users.get(u.loveUserId);
		Map<String, Object> m = obj("userId", u.id, "nickName", enc(u.nickName), "avatar", u.avatar, "gender",
				u.gender, "birthday", u.birthday, "loveCode", u.mobile, "loveTime", u.loveTime, "registrationId",
				u.registrationId, "loveUserId", l == null ? "" : str(l.id), "loveNickName",
				l == null ? "" : enc(l.nickName), "loveAvatar", l == null ? "" : l.avatar, "loveGender",
				l == null ? "" : l.gender, "loveBirthday", l == null ? "" : l.birthday);
		Insurance in = insurance(u, false);
		if (in != null && has(in.startTime)) {
			m.put("insurance", obj("status", in.status, "startTime", in.startTime, "endTime", in.endTime));
		}
		return m;
	}

	private Object setInfo(User me, Map<String, String> p, byte[] avatar) {
		if (p.containsKey("nickName")) {
			me.nickName = StubServer.decode(p.get("nickName"));
		}
		if (p.containsKey("gender")) {
			me.gender = p.get("gender");
		}
		if (p.containsKey("birthday")) {
			me.birthday = p.get("birthday");
		}
		if (avatar != null) {
			me.avatar = upload(avatar);
		}
		return ok(obj("nickName", enc(me.nickName), "avatar", me.avatar));
	}

	private Object bind(User me, Map<String, String> p) {
		if ("info".equals(p.get("action"))) {
			Map<String, Object> r = ok(null);
			r.put("msg", obj("share", obj("title", me.nickName + "邀请你成为TA的另一半", "description",
					"注册后输入TA的手机号，就能一起记录你们的恋爱了", "image", me.avatar, "url",
					host + "/share/invite?userId=" + me.id)));
			return r;
		}
		User other = user(str(p.get("loveCode")));
		if (other == null) {
			throw fail("对方还没有注册，点击右上角邀请另一半吧");
		} else if (other == me) {
			throw fail("不能绑定自己");
		} else if (me.loveUserId != 0) {
			throw fail("你已经有另一半了");
		} else if (other.loveUserId != 0) {
			throw fail("对方已经有另一半了");
		}
		me.loveUserId = other.id;
		other.loveUserId = me.id;
		message(other.id, me.nickName + "和你绑定成为了恋人", "aitu://bind_lover");
		return ok(obj("loveUserId", str(other.id)));
	}

	// ---- timeline

	private Object timeline(String op, User me, User lover, Map<String, String> p, Map<String, byte[]> f) {
		if (op.equals("publicadd") || op.equals("privateadd")) {
			Post t = new Post();
			t.id = ++seq;
			t.userId = me.id;
			t.isPublic = op.equals("publicadd") ? 1 : 0;
			t.isSecret = t.isPublic == 1 ? (int) num(p.get("isSecret")) : 1;
			t.content = str(p.get("content"));
			for (int i = 1; i <= 9; i++) {
				if (f.get("img" + i) != null) {
					t.images.add(upload(f.get("img" + i)));
				}
			}
			posts.add(t);
			return ok(obj("timelineId", str(t.id)));
		} else if (op.equals("privatelist")) {
			List<Object> list = new ArrayList<Object>();
			int count = 0;
			boolean unread = "1".equals(p.get("unread"));
			int from = unread ? 0 : (int) (Math.max(1, num(p.get("page"))) - 1) * PAGE;
			for (int i = posts.size() - 1; i >= 0; i--) {
				Post t = posts.get(i);
				boolean in = unread ? lover != null && t.userId == lover.id && t.isPublic == 0 && t.type == 1
						: t.userId == me.id || lover != null && t.userId == lover.id;
				if (in && count++ >= from && list.size() < (unread ? Integer.MAX_VALUE : PAGE)) {
					list.add(item(t, me));
				}
			}
			Map<String, Object> data = obj("count", str(count), "unread", str(unreadPrivate(me)), "checkin",
					str(checkinsToday(me)));
			Insurance in = insurance(me, false);
			if (in != null && !"0".equals(in.status)) { // a record the bill page made, nothing bought yet: no bill
				data.put("insurance", obj("status", in.status, "payStatus", in.payStatus, "infoStatus",
						in.infoStatus, "infoExplain", in.infoExplain));
			}
			if (lover != null) {
				data.put("love", obj("userId", str(lover.id), "nickName", enc(lover.nickName), "avatar",
						lover.avatar));
			}
			data.put("list", list);
			return ok(data);
		} else if (op.equals("publiclist") || op.equals("albumlist")) {
			boolean album = op.equals("albumlist");
			List<Object> list = new ArrayList<Object>();
			int count = 0;
			int from = album ? 0 : (int) (Math.max(1, num(p.get("page"))) - 1) * PAGE;
			for (int i = posts.size() - 1; i >= 0; i--) {
				Post t = posts.get(i);
				boolean in = album ? !t.images.isEmpty() && (t.userId == me.id || lover != null
						&& t.userId == lover.id) : t.isPublic == 1;
				if (in && count++ >= from && (album || list.size() < PAGE)) {
					list.add(item(t, me));
				}
			}
			return ok(obj("count", str(count), "unread", str(unreadNotices(me)), "checkin",
					str(checkinsToday(me)), "list", list));
		} else if (op.equals("publicdetail")) {
			Post t = post(p.get("timelineId"));
			if (t == null || t.isPublic == 0) {
				throw new Fail(404, "404", "no such public post");
			}
			List<Object> list = new ArrayList<Object>();
			for (Comment c : comments) {
				if (c.timelineId == t.id && !c.like) {
					User a = users.get(c.userId);
					User r = users.get(c.replyUserId);
					list.add(obj("commentId", str(c.id), "content", enc(c.content), "userId", str(a.id),
							"nickName", enc(a.nickName), "gender", a.gender, "avatar", a.avatar, "insertTime",
							c.insertTime, "isReply", c.replyCommentId != 0 ? "1" : "0", "replyCommentId",
							c.replyCommentId != 0 ? str(c.replyCommentId) : "", "replyUserId",
							r == null ? "" : str(r.id), "replyNickName", r == null ? "" : enc(r.nickName)));
				}
			}
			User a = users.get(t.userId);
			return ok(obj("timeline", item(t, me), "share", obj("title", a.nickName + "的秀恩爱", "description",
					t.content, "image", t.images.isEmpty() ? a.avatar : t.images.get(0), "url",
					host + "/share/timeline?id=" + t.id), "comment", list));
		} else if (op.equals("privatedetail")) {
			Post t = post(p.get("timelineId"));
			if (t == null || t.userId != me.id && (lover == null || t.userId != lover.id)) {
				throw new Fail(404, "404", "no such post");
			}
			if (t.userId != me.id) {
				t.status = 1;
			}
			return ok(obj("timeline", item(t, me)));
		} else if (op.equals("setread")) {
			for (Post t : posts) {
				if (lover != null && t.userId == lover.id && t.isPublic == 0 && t.type == 1) {
					t.status = 1;
				}
			}
			return ok(obj());
		} else if (op.equals("noticelover")) {
			Post t = post(p.get("timelineId"));
			if (lover == null) {
				throw fail("请先添加另一半");
			} else if (t == null || t.userId != me.id) {
				throw fail("通知失败");
			}
			message(lover.id, me.nickName + "提醒你看TA的新动态",
					(t.isPublic == 1 ? "aitu://public_add?id=" : "aitu://private_detail?id=") + t.id);
			return ok(obj());
		}
		throw new Fail(404, "404", "no such endpoint: timeline/" + op);
	}

	private Map<String, Object> item(Post t, User viewer) {
		User a = users.get(t.userId);
		User l = users.get(a.loveUserId);
		Object content = enc(t.content);
		if (t.type == 2) {
			Anniversary an = anniversary(t.anniversaryId);
			content = obj("anniversaryId", str(an.id), "description", an.content, "time", an.time);
		}
		int commentTimes = 0;
		for (Comment c : comments) {
			commentTimes += c.timelineId == t.id && !c.like ? 1 : 0;
		}
		Map<String, Object> m = obj("timelineId", str(t.id), "insertTime", t.insertTime, "type", str(t.type),
				"isPublic", str(t.isPublic), "isSecret", str(t.isSecret), "status", str(t.status), "userId",
				str(a.id), "nickName", enc(a.nickName), "gender", a.gender, "avatar", a.avatar, "loveUserId",
				l == null ? "" : str(l.id), "loveNickName", l == null ? "" : enc(l.nickName), "loveGender",
				l == null ? "" : l.gender, "loveAvatar", l == null ? "" : l.avatar, "content", content,
				"commentTimes", str(commentTimes), "likeTimes", str(t.likers.size()), "liked",
				t.likers.contains(viewer.id) ? "1" : "0");
		for (int i = 0; i < 9; i++) {
			m.put("img" + (i + 1), i < t.images.size() ? t.images.get(i) : "");
		}
		return m;
	}

	// ---- comments and likes

	private Object comment(String op, User me, Map<String, String> p) {
		if (op.equals("add")) {
			Post t = post(p.get("timelineId"));
			if (t == null) {
				throw fail("动态不存在");
			}
			Comment c = new Comment();
			c.like = "1".equals(p.get("isLike"));
			if (c.like) {
				if (!t.likers.add(me.id)) {
					return ok(obj());
				}
			} else {
				Comment to = "1".equals(p.get("isReply")) ? comment(p.get("replyCommentId")) : null;
				c.replyCommentId = to == null ? 0 : to.id;
				c.replyUserId = to == null ? 0 : to.userId;
				c.content = str(p.get("content"));
			}
			c.id = ++seq;
			c.timelineId = t.id;
			c.userId = me.id;
			comments.add(c);
			return ok(obj("commentId", str(c.id)));
		} else if (op.equals("delete")) {
			if ("2".equals(p.get("type"))) {
				Post t = post(p.get("timelineId"));
				if (t == null || !t.likers.remove(me.id)) {
					throw fail("还没有点赞");
				}
				for (Iterator<Comment> it = comments.iterator(); it.hasNext();) {
					Comment c = it.next();
					if (c.like && c.timelineId == t.id && c.userId == me.id) {
						it.remove();
					}
				}
				return ok(obj());
			}
			Comment c = comment(p.get("commentId"));
			if (c == null || c.like || c.userId != me.id && post(str(c.timelineId)).userId != me.id) {
				throw fail("删除失败");
			}
			comments.remove(c);
			return ok(obj());
		} else if (op.equals("tome")) {
			boolean like = "1".equals(p.get("isLike"));
			List<Comment> mine = new ArrayList<Comment>();
			for (int i = comments.size() - 1; i >= 0; i--) {
				if (notice(comments.get(i), me) && comments.get(i).like == like) {
					mine.add(comments.get(i));
				}
			}
			int from = (int) (Math.max(1, num(p.get("page"))) - 1) * PAGE;
			List<Object> list = new ArrayList<Object>();
			for (Comment c : mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE, mine.size()))) {
				User a = users.get(c.userId);
				list.add(obj("commentId", str(c.id), "userId", str(a.id), "nickName", enc(a.nickName), "gender",
						a.gender, "avatar", a.avatar, "insertTime", c.insertTime, "content", enc(c.content),
						"timelineId", str(c.timelineId), "isRead", c.readBy.contains(me.id) ? "1" : "0"));
			}
			for (Comment c : mine) {
				c.readBy.add(me.id);
			}
			return ok(obj("count", str(mine.size()), "list", list));
		}
		throw new Fail(404, "404", "no such endpoint: comment/" + op);
	}

	/** A comment or like by someone else on my post, or a reply to my comment. */
	private boolean notice(Comment c, User u) {
		Post t = post(str(c.timelineId));
		return c.userId != u.id && (t != null && t.userId == u.id || c.replyUserId == u.id);
	}

	private int unreadNotices(User u) {
		int n = 0;
		for (Comment c : comments) {
			n += notice(c, u) && !c.readBy.contains(u.id) ? 1 : 0;
		}
		return n;
	}

	private int unreadPrivate(User u) {
		int n = 0;
		for (Post t : posts) {
			n += u.loveUserId != 0 && t.userId == u.loveUserId && t.isPublic == 0 && t.type == 1 && t.status == 0
					? 1 : 0;
		}
		return n;
	}

	private int unreadSystem(User u) {
		int n = 0;
		for (Message m : messages) {
			n += m.userId == u.id && !m.read ? 1 : 0;
		}
		return n;
	}

	// ---- anniversaries

	private Object anniversary(String op, User me, Map<String, String> p) {
		if (op.equals("lists")) {
			List<Object> list = new ArrayList<Object>();
			for (int i = anniversaries.size() - 1; i >= 0; i--) {
				if (ours(me, anniversaries.get(i).userId)) {
					list.add(anniversaryJson(anniversaries.get(i)));
				}
			}
			return ok(obj("list", list));
		} else if (op.equals("add")) {
			Anniversary a = new Anniversary();
			a.id = ++seq;
			a.userId = me.id;
			fill(a, p, str(p.get("content")));
			anniversaries.add(a);
			Post t = new Post();
			t.id = ++seq;
			t.userId = me.id;
			t.type = 2;
			t.anniversaryId = a.id;
			posts.add(t);
			return ok(obj("anniversaryId", str(a.id)));
		}
		Anniversary a = anniversary(num(p.get("anniversaryId")));
		if (a == null || !ours(me, a.userId)) {
			throw fail("纪念日不存在");
		}
		if (op.equals("detail")) {
			return ok(anniversaryJson(a));
		} else if (op.equals("edit")) {
			fill(a, p, str(p.get("content")));
			return ok(obj("anniversaryId", str(a.id)));
		} else if (op.equals("delete")) {
			anniversaries.remove(a);
			for (Iterator<Post> it = posts.iterator(); it.hasNext();) {
				if (it.next().anniversaryId == a.id) {
					it.remove();
				}
			}
			return ok(obj());
		}
		throw new Fail(404, "404", "no such endpoint: anniversary/" + op);
	}

	private void fill(Anniversary a, Map<String, String> p, String content) {
		day(p.get("time"));
		a.time = p.get("time");
		a.content = content;
		a.needRemind = (int) num(p.get("needRemind"));
		a.remindCycle = a.needRemind == 0 ? 1 : (int) num(p.get("remindCycle"));
	}

	/** days: until the next reminder when one is set, else since (or until) the date. */
	private Map<String, Object> anniversaryJson(Anniversary a) {
		LocalDate date = LocalDate.parse(a.time);
		LocalDate today = LocalDate.now();
		LocalDate next = date;
		for (int k = 1; a.needRemind == 1 && next.isBefore(today); k++) {
			next = a.remindCycle == 2 ? date.plusMonths(k) : date.plusYears(k);
		}
		long days = ChronoUnit.DAYS.between(today, next);
		return obj("anniversaryId", str(a.id), "time", a.time, "content", enc(a.content), "needRemind",
				str(a.needRemind), "remindCycle", str(a.remindCycle), "days", str(Math.abs(days)), "daysDesc",
				days > 0 ? "还有" : "已经", "nextRemindDay", a.needRemind == 1 ? next.toString() : "");
	}

	// ---- check-ins and insurance

	private TreeMap<String, String> checkins(long userId) {
		if (!checkins.containsKey(userId)) {
			checkins.put(userId, new TreeMap<String, String>());
		}
		return checkins.get(userId);
	}

	private List<Long> couple(User u) {
		List<Long> ids = new ArrayList<Long>();
		ids.add(Math.min(u.id, u.loveUserId == 0 ? u.id : u.loveUserId));
		if (u.loveUserId != 0) {
			ids.add(Math.max(u.id, u.loveUserId));
		}
		return ids;
	}

	private boolean ours(User u, long userId) {
		return couple(u).contains(userId);
	}

	private int checkinsToday(User u) {
		int n = 0;
		for (long id : couple(u)) {
			n += checkins(id).containsKey(today()) ? 1 : 0;
		}
		return n;
	}

	/** Days in a row, up to today (or yesterday while today isn't full), on which the whole couple checked in. */
	private int checkinDays(User u) {
		LocalDate d = LocalDate.now();
		if (!checkedIn(u, d)) {
			d = d.minusDays(1);
		}
		int n = 0;
		for (; checkedIn(u, d); d = d.minusDays(1)) {
			n++;
		}
		return n;
	}

	private boolean checkedIn(User u, LocalDate d) {
		for (long id : couple(u)) {
			if (!checkins(id).containsKey(d.toString())) {
				return false;
			}
		}
		return true;
	}

	private Insurance insurance(User u, boolean create) {
		String key = couple(u).toString();
		for (Insurance in : insurances) {
			if (in.couple.equals(key)) {
				return in;
			}
		}
		if (!create) {
			return null;
		}
		Insurance in = new Insurance();
		in.id = ++seq;
		in.couple = key;
		insurances.add(in);
		return in;
	}

	private Object insurance(String op, User me, Map<String, String> p) {
		Insurance in = insurance(me, true);
		int discount = 0;
		for (Map<String, Object> c : in.crowdfunding) {
			discount += (int) num(String.valueOf(c.get("amount")));
		}
		discount = Math.min(discount, PRICE);
		if (op.equals("query")) {
			int sold = 0;
			for (Insurance i : insurances) {
				sold += "0".equals(i.status) ? 0 : 1;
			}
			List<Object> times = new ArrayList<Object>();
			for (long id : couple(me)) {
				if (checkins(id).containsKey(today())) {
					times.add(obj("checkinTime", checkins(id).get(today())));
				}
			}
			return ok(obj("insurance", obj("insuranceId", str(in.id), "trueName", in.trueName, "idNumber",
					in.idNumber, "graduationTime", in.graduationTime, "loveTrueName", in.loveTrueName,
					"loveIdNumber", in.loveIdNumber, "infoStatus", in.infoStatus, "infoExplain", in.infoExplain,
					"payStatus", in.payStatus, "status", in.status, "needPayAmount", str(PRICE - discount),
					"truePayAmount", "0", "insertTime", in.insertTime, "startTime", in.startTime, "endTime",
					in.endTime, "buyByCheckin", in.buyByCheckin, "salesNumber", str(sold), "price", str(PRICE),
					"discount", str(discount), "showTitle", "1", "url", host + "/insurance/intro"),
					"share", obj("title", "我们的恋爱保单", "description", "来帮我们凑齐恋爱保单吧", "image",
							me.avatar, "url", host + "/insurance/intro"),
					"crowdfunding", in.crowdfunding,
					"checkin", obj("checkinDays", str(checkinDays(me)), "checkinTimesToday",
							str(checkinsToday(me)), "today", today(), "list", times)));
		}
		if (!str(in.id).equals(p.get("insuranceId"))) {
			throw fail("保单不存在");
		}
		if (op.equals("save")) {
			in.trueName = str(p.get("trueName"));
			in.idNumber = str(p.get("idNumber"));
			in.graduationTime = str(p.get("graduationTime"));
			in.loveTrueName = str(p.get("loveTrueName"));
			in.loveIdNumber = str(p.get("loveIdNumber"));
			in.infoStatus = "0";
			return ok(obj());
		} else if (op.equals("buybycheckin") || op.equals("buybycrowdfunding")) {
			boolean byCheckin = op.equals("buybycheckin");
			if (byCheckin ? checkinDays(me) < 30 : discount < PRICE) {
				throw fail(byCheckin ? "连续打卡还不满30天" : "助力金额还不够");
			}
			in.status = "1";
			in.payStatus = "2";
			in.buyByCheckin = byCheckin ? "1" : "0";
			return ok(obj());
		} else if (op.equals("charge")) {
			Map<String, Object> charge = obj("id", "ch_" + Long.toHexString(random.nextLong()), "object", "charge",
					"created", System.currentTimeMillis() / 1000, "livemode", false, "paid", false, "channel",
					str(p.get("channel")), "order_no", str(in.id) + "-" + (in.charges.size() + 1), "amount",
					PRICE - discount, "currency", "cny", "subject", "恋爱保单", "body", "恋爱保单",
					"credential", obj());
			in.charges.add(charge);
			return ok(obj("charge", charge));
		}
		throw new Fail(404, "404", "no such endpoint: insurance/" + op);
	}

	// ---- pages and helpers

	/** The HTML pages behind the share and insurance URLs, null if none. */
	String page(String path, Map<String, String> p) {
		String title = null, text = null;
		if (path.equals("/insurance/intro")) {
			title = "恋爱保单";
			text = "价格" + PRICE / 100 + "元。两人连续打卡30天，或好友助力满额，即可免费领取。";
		} else if (path.equals("/share/timeline") && post(p.get("id")) != null && post(p.get("id")).isPublic == 1) {
			title = users.get(post(p.get("id")).userId).nickName;
			text = post(p.get("id")).content;
		} else if (path.equals("/share/invite") && users.get(num(p.get("userId"))) != null) {
			title = users.get(num(p.get("userId"))).nickName + "邀请你成为TA的另一半";
			text = "注册后输入TA的手机号即可绑定。";
		}
		return title == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + html(title)
				+ "</title></head><body><h3>" + html(title) + "</h3><p>" + html(text) + "</p></body></html>";
	}

	private String upload(byte[] data) {
		String name = (++seq) + ".jpg";
		files.put(name, data);
		return host + "/uploads/" + name;
	}

	private void message(long userId, String content, String uri) {
		Message m = new Message();
		m.id = ++seq;
		m.userId = userId;
		m.content = content;
		m.uri = uri;
		messages.add(m);
	}

	private Post post(String id) {
		for (Post t : posts) {
			if (str(t.id).equals(id)) {
				return t;
			}
		}
		return null;
	}

	private Comment comment(String id) {
		for (Comment c : comments) {
			if (str(c.id).equals(id)) {
				return c;
			}
		}
		return null;
	}

	private Anniversary anniversary(long id) {
		for (Anniversary a : anniversaries) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, Object> ok(Map<String, Object> data) {
		return ok(data, "");
	}

	private static Map<String, Object> ok(Map<String, Object> data, String msg) {
		Map<String, Object> r = obj("code", "200", "msg", msg);
		if (data != null) {
			r.put("data", data);
		}
		return r;
	}

	private static Fail fail(String msg) {
		return new Fail(200, "400", msg);
	}

	private static void day(String s) {
		try {
			LocalDate.parse(str(s));
		} catch (DateTimeParseException e) {
			throw fail("日期格式不正确");
		}
	}

	private static long num(String s) {
		try {
			return Long.parseLong(str(s).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean has(String s) {
		return s != null && !s.isEmpty() && !"null".equals(s);
	}

	private static String str(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(str(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String html(String s) {
		return str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
