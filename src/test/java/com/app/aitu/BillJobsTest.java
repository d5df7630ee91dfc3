/*
 * Drives the love-insurance screens of a bound couple against the stub server. The tests cover the
 * bill page with its check-in ratings, buying with both identities and an unfinished payment,
 * claiming after thirty check-in days or a full crowdfunding, the @Ta private post, the share
 * sheet and the status pages. Each test starts from a couple that is signed up, bound and has an
 * insurance record. Tests then change that record, the check-ins or the crowdfunding list directly
 * in server.store() under its lock, and read what the screens show. fromHeader logs in once and
 * reloads the Love list on later calls, so the bill entry follows the store's current state.
 */
package com.app.aitu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.app.aitu.main.MainActivity;
import com.app.aitu.main.fragment.lovefragment.bill.BillActivity;
import com.app.aitu.main.fragment.lovefragment.bill.buy.BillBuyActivity;
import com.app.aitu.main.fragment.lovefragment.bill.pay.BillPayActivity;
import com.app.aitu.main.fragment.lovefragment.bill.status.BillStatusActivity;
import com.app.aitu.main.fragment.lovefragment.bill.status.success.BillStatusSuccessActivity;
import com.app.aitu.main.publish.PublishActivity;
import com.app.aitu.server.Store;
import com.app.aitu.wxapi.WXPayEntryActivity;
import com.telnelio.main.customeview.refresh.SwipyRefreshLayout;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The love insurance: bill page, check-in, buy, pay, claim, @Ta, share and status pages. */
public class BillJobsTest extends AppTest {

	/**
	 * Identity numbers typed into the buy form. The buy test checks that they reach the stored
	 * insurance unchanged.
	 */
	private static final String ID = "11010519900307123X", LOVE_ID = "110105199204124321";

	/**
	 * main stays null until fromHeader first logs in. JUnit makes a new instance for each test
	 * method, so every test starts with it null.
	 */
	private String phone, lover;
	private MainActivity main;

	@Before
	public void boundCoupleWithTheirInsurance() {
		phone = signUp("小美");
		lover = signUp("小帅");
		bind(phone, lover);
		// Runs after AppTest's freshDevice, because superclass @Before methods run first. The
		// closing insurance/query call, signed with the first user's token, lets the server hold
		// the couple's insurance record before any screen loads.
		api("insurance/query", user(phone).token, "userId", String.valueOf(user(phone).id));
	}

	private Store.Insurance insurance() {
		long a = user(phone).id, b = user(lover).id;
		synchronized (server.store()) {
			for (Store.Insurance in : server.store().insurances) {
				// The couple key is both user ids in ascending order, written in list form. Users
				// 7 and 3 match "[3, 7]" whichever of them is phone.
				if (in.couple.equals("[" + Math.min(a, b) + ", " + Math.max(a, b) + "]")) {
					return in;
				}
			}
		}
		throw new AssertionError("no insurance");
	}

	/** Check-ins on the days before today, and today for the given users. */
	private void checkedIn(int daysBefore, String... today) {
		// Replaces both users' check-in maps, so any earlier check-ins are dropped. Days are keyed
		// by ISO date: checkedIn(2, lover) gives each user yesterday and the day before, and gives
		// the lover today as well.
		synchronized (server.store()) {
			for (String p : new String[] { phone, lover }) {
				TreeMap<String, String> days = new TreeMap<String, String>();
				for (int i = 1; i <= daysBefore; i++) {
					days.put(LocalDate.now().minusDays(i).toString(), "09:00");
				}
				for (String t : today) {
					if (t.equals(p)) {
						days.put(LocalDate.now().toString(), "09:00");
					}
				}
				server.store().checkins.put(user(p).id, days);
			}
		}
	}

	/** Logs in and taps the bill entry of the Love header; returns the screen it opens. */
	private <T extends Activity> T fromHeader(Class<T> expected) {
		if (main == null) {
			main = logIn(phone);
		} else { // pull the Love list to reload the header's bill state
			// Pulling down refreshes the Love list. Waiting until isRefreshing turns false means
			// the reload's reply has been handled.
			SwipyRefreshLayout love = (SwipyRefreshLayout) main.findViewById(R.id.show_love_swipyrefreshlayout);
			pull(love, true);
			waitFor("love reloaded", () -> !love.isRefreshing());
		}
		// The bill entry can be clicked only once the Love list is visible and the entry exists.
		waitFor("love header", () -> {
			View list = main.findViewById(R.id.show_love_swipyrefreshlayout);
			return list != null && list.getVisibility() == View.VISIBLE && main.findViewById(R.id.show_love_bill) != null;
		});
		// The screen this click opens depends on the insurance state, and next checks that it is
		// the expected one.
		click(main, R.id.show_love_bill);
		return next(expected);
	}

	private BillActivity billPage(String title) {
		BillActivity bill = fromHeader(BillActivity.class);
		// The title carries either the price or the claim offer, so waiting for it also waits for
		// the bill data to load.
		waitText(bill, R.id.bill_title, title);
		return bill;
	}

	private static float rating(Activity a, int id) {
		return ((RatingBar) a.findViewById(id)).getRating();
	}

	/**
	 * Fills every field the buy form checks and ticks its check box. Because pickDate sets 2012,
	 * the form then shows that year on bill_buy_time.
	 */
	private static void fill(Activity buy, String name) {
		type(buy, R.id.bill_buy_name, name);
		type(buy, R.id.bill_buy_cardId, ID);
		click(buy, R.id.bill_buy_time);
		pickDate(2012, 8, 1);
		type(buy, R.id.bill_buy_love_name, "王刚");
		type(buy, R.id.bill_buy_love_cardId, LOVE_ID);
		((CheckBox) buy.findViewById(R.id.bill_buy_check)).setChecked(true);
	}

	@Test
	public void billPageShowsIntroRatingsWishesAndThePrice() {
		// The full price title, one unit of wishes and an empty first bar are what a couple with
		// no check-ins sees.
		BillActivity bill = billPage("立即购买(￥52.0元)");
		assertEquals("已收到祝福1元", text(bill, R.id.bill_head_wish_num));
		assertTrue(text(bill, R.id.bitt_title_content).startsWith("已经连续打卡0天,还有30天"));
		assertEquals(0f, rating(bill, R.id.bitt_head_rad_one), 0);
	}

	@Test
	public void checkInCountsOncePerDayAndFillsTheCurrentBar() {
		// Eight past days for both users, plus today for the lover only.
		checkedIn(8, lover);
		BillActivity bill = billPage("立即购买(￥52.0元)");
		// 8 full days: the first bar full, the second at 2 days and a half for the lover's check-in today
		assertEquals(6f, rating(bill, R.id.bitt_head_rad_one), 0);
		assertEquals(2.5f, rating(bill, R.id.bitt_head_rad_two), 0);
		// The first tap checks the phone's user in for today, which fills today's half and brings
		// the second bar to 3. A second tap on the same day only shows a toast and leaves the
		// rating as it was.
		click(bill, R.id.bill_head_play);
		waitFor("check-in shown", () -> rating(bill, R.id.bitt_head_rad_two) == 3f);
		click(bill, R.id.bill_head_play);
		waitToast("今日已打卡");
		assertEquals(3f, rating(bill, R.id.bitt_head_rad_two), 0);
		synchronized (server.store()) {
			// Eight past days plus today's check-in give nine stored days.
			assertEquals(9, server.store().checkins.get(user(phone).id).size());
		}
	}

	@Test
	public void buyingSavesBothIdentitiesAndThePaymentStaysUnpaid() {
		BillActivity bill = billPage("立即购买(￥52.0元)");
		click(bill, R.id.bill_title);
		BillBuyActivity buy = next(BillBuyActivity.class);
		assertEquals("付款52.0", text(buy, R.id.buy_bill_buy));
		fill(buy, "李梅");
		// A card id of only four digits is rejected on the client with a toast, before any request
		// is sent.
		type(buy, R.id.bill_buy_cardId, "1101");
		click(buy, R.id.buy_bill_buy);
		assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.bill_buy_cardId, ID);
		assertEquals("2012", text(buy, R.id.bill_buy_time));

		// the server refuses the first submit; the user corrects the name and sends again
		List<Store.Insurance> held;
		// With the insurance list emptied, the server refuses the submit. The records are set
		// aside and put back afterwards, so later lookups find the same objects.
		synchronized (server.store()) {
			held = new ArrayList<Store.Insurance>(server.store().insurances);
			server.store().insurances.clear();
		}
		click(buy, R.id.buy_bill_buy);
		waitToast("保单不存在");
		// A refused submit must also dismiss the loading dialog.
		assertFalse("loading dialog closed", dialogShowing());
		synchronized (server.store()) {
			server.store().insurances.clear();
			server.store().insurances.addAll(held);
		}
		type(buy, R.id.bill_buy_name, "李美");
		click(buy, R.id.buy_bill_buy);
		BillPayActivity pay = next(BillPayActivity.class);
		// The pay page shows the corrected name, not the one the server refused.
		assertEquals("姓名：李美 入学时间：2012 恋人身份证号：" + LOVE_ID, text(pay, R.id.bill_buy_name) + " "
				+ text(pay, R.id.bill_buy_time) + " " + text(pay, R.id.bill_buy_love_cardId));
		Store.Insurance in = insurance();
		assertEquals("李美 " + ID + " 2012 王刚 " + LOVE_ID, in.trueName + " " + in.idNumber + " "
				+ in.graduationTime + " " + in.loveTrueName + " " + in.loveIdNumber);

		// Paying hands a charge intent to the billing entry activity. That activity is built here,
		// and its result is fed back to the pay screen as Android would deliver it.
		click(pay, R.id.buy_ali_buy);
		waitFor("charge handed to billing", () -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent charge = shadowOf(pay).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), charge.getComponent().getClassName());
		assertTrue(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"channel\":\"alipay\""));
		WXPayEntryActivity billing = Robolectric.buildActivity(WXPayEntryActivity.class, charge).setup().get();
		shadowOf(pay).receiveResult(charge, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
		// The toast reports the payment as unfinished, and the pay screen stays open.
		assertEquals("fail\n支付未完成\n暂不支持在线支付", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		in = insurance();
		// Exactly one charge is recorded, with the chosen channel, while status and payStatus both
		// stay 0.
		assertEquals("1 alipay 0 0", in.charges.size() + " " + in.charges.get(0).get("channel") + " " + in.status
				+ " " + in.payStatus);
	}

	@Test
	public void claimIsOfferedAfterThirtyFullDaysOrFullCrowdfundingOnly() {
		// Twenty-nine past days plus the lover's today leave the thirtieth day one check-in short.
		checkedIn(29, lover);
		BillActivity bill = billPage("立即购买(￥52.0元)");
		synchronized (server.store()) {
			// An amount of 2600 covers half of the 52.0 price. Once the check-ins are cleared
			// below, the title therefore shows 26.0.
			Map<String, Object> half = new HashMap<String, Object>();
			half.put("amount", "2600");
			insurance().crowdfunding.add(half);
		}
		click(bill, R.id.bill_head_play); // the check-in that completes the 30th day
		waitText(bill, R.id.bill_title, "领取保单");
		click(bill, R.id.bill_title);
		BillBuyActivity claim = next(BillBuyActivity.class);
		assertEquals("立即领取", text(claim, R.id.buy_bill_buy));
		fill(claim, "李美");
		click(claim, R.id.buy_bill_buy);
		waitToast("兑换成功");
		assertTrue(claim.isFinishing());
		Store.Insurance in = insurance();
		// A successful claim leaves status 1, payStatus 2 and buyByCheckin 1.
		assertEquals("1 2 1", in.status + " " + in.payStatus + " " + in.buyByCheckin);

		// With the check-ins cleared and the insurance reset to unpaid, only the half crowdfunding
		// counts toward the price.
		synchronized (server.store()) {
			server.store().checkins.clear();
			in.status = "0";
			in.payStatus = "0";
		}
		bill.loadBill();
		waitText(bill, R.id.bill_title, "立即购买(￥26.0元)");
		synchronized (server.store()) {
			// Adding the same entry again brings the crowdfunding to the full price, so the claim
			// is offered without check-ins.
			in.crowdfunding.add(in.crowdfunding.get(0));
		}
		bill.loadBill();
		waitText(bill, R.id.bill_title, "立即领取");
	}

	@Test
	public void atTaSendsTheSuggestedTextAsAPrivatePost() {
		BillActivity bill = billPage("立即购买(￥52.0元)");
		click(bill, R.id.bill_aite);
		PublishActivity publish = next(PublishActivity.class);
		click(publish, R.id.titlebar_tv_right);
		waitFor("post sent", () -> publish.isFinishing());
		// The post is checked in the store: it is the newest post, it belongs to the first user,
		// it is not public, and it carries the suggested text unedited.
		synchronized (server.store()) {
			Store.Post post = server.store().posts.get(server.store().posts.size() - 1);
			assertEquals(user(phone).id, post.userId);
			assertEquals(0, post.isPublic);
			assertEquals("我们去购买一份恋爱保单吧！连续打卡30天或者集满祝福就可以免费领取哦！", post.content);
		}
	}

	@Test
	public void shareSheetOffersWechatAndClosesAfterSharing() {
		BillActivity bill = billPage("立即购买(￥52.0元)");
		click(bill, R.id.titlebar_iv_right);
		// The sheet is the latest dialog, and tapping one share target must dismiss it.
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		sheet.findViewById(R.id.wechat).performClick();
		assertFalse(sheet.isShowing());
	}

	@Test
	public void statusPagesShowPendingFailedAndPaidWithTheServicePhone() {
		Store.Insurance in = insurance();
		// status 1 with payStatus 2 and infoStatus 2 makes the status page show infoExplain as the
		// reason.
		synchronized (server.store()) {
			in.status = "1";
			in.payStatus = "2";
			in.infoStatus = "2";
			in.infoExplain = "恋人身份证号与姓名不符";
		}
		BillStatusActivity status = fromHeader(BillStatusActivity.class);
		// The Love header shows its dot for this state.
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_love_rad).getVisibility());
		assertEquals("恋人身份证号与姓名不符", text(status, R.id.bill_status_status));
		// The title bar's right button opens the dialer with the service number.
		click(status, R.id.titlebar_tv_right);
		Intent dial = shadowOf(status).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", dial.getAction() + " " + dial.getData());

		// Changing only payStatus to 3 turns the status text into a payment failure.
		synchronized (server.store()) {
			in.payStatus = "3";
		}
		assertEquals("支付失败", text(fromHeader(BillStatusActivity.class), R.id.bill_status_status));

		// status 2 opens the success page instead. Its day count comes from the span between
		// startTime and endTime.
		synchronized (server.store()) {
			in.status = "2";
			in.startTime = "2026-01-01";
			in.endTime = "2026-03-02";
		}
		BillStatusSuccessActivity paid = fromHeader(BillStatusSuccessActivity.class);
		waitText(paid, R.id.bill_success_title, "我们在2026-01-01购买了恋爱保单");
		assertEquals("60天", text(paid, R.id.bill_success_content));
		assertEquals("小美 小帅", text(paid, R.id.bill_success_man_name) + " " + text(paid, R.id.bill_success_woman_name));
		click(paid, R.id.bill_success_call_phone);
		// The call button uses ACTION_CALL, which places the call directly instead of opening the
		// dialer.
		assertEquals(Intent.ACTION_CALL, shadowOf(paid).getNextStartedActivity().getAction());
	}
}
