/*
 * Checks the coach's order screens against orders 5001 to 5007 seeded in StandInServer. The static
 * helpers, which other tests can also call, log in and open a menu entry, find a list row by the
 * text of its order_num view, reach a view inside that row, and open the history tab and an
 * order's detail. The tests read order states straight from the server with orderState and swap
 * the stored token to "expired" to make the server refuse a call. history() must come before
 * openHistoryOrder, since that one looks the order up in the list already shown.
 */
package com.example.youti_jiaolian.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.user.ui.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Orders: new orders and starting a lesson, current and past orders, the order detail and the customer's evaluation. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

	/** Logs the seeded coach in and opens a side-menu entry of the home screen. */
	public static Driver openFromMenu(String menuId) {
		Driver d = new Driver(Login.class);
		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click(menuId);
		return d;
	}

	/** The list position of the row showing that order number, or -1. */
	public static int rowOf(Driver d, String listId, int orderId) {
		// Rows are built through d.row and matched on the text of order_num; a row with no such
		// view is skipped, and -1 means no row shows that number.
		ListView list = (ListView) d.view(listId);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView num = d.row(list, i).findViewById(R.id.order_num);
			if (num != null && num.getText().toString().equals("" + orderId)) {
				return i;
			}
		}
		return -1;
	}

	static View inRow(Driver d, String listId, int orderId, int childId) {
		return d.row((ListView) d.view(listId), rowOf(d, listId, orderId)).findViewById(childId);
	}

	/** Opens the order manager's history tab and waits for its rows. */
	public static Driver history() {
		Driver d = openFromMenu("main_menu_orders");
		d.waitFor("the order tabs", () -> d.top() instanceof OrderManagerActivity);
		((ViewGroup) ((ViewGroup) d.view("scroll_pager")).getChildAt(0)).getChildAt(1).performClick();
		d.settle(300);
		// 5005 is a seeded past order, so its row shows that the history list has loaded.
		d.waitFor("the past orders", () -> rowOf(d, "list", 5005) >= 0);
		return d;
	}

	public static void openHistoryOrder(Driver d, int orderId) {
		d.item("list", rowOf(d, "list", orderId));
		d.waitFor("the order detail", () -> d.top() instanceof OrderDetailActivity
				&& d.view("order_status").getVisibility() == View.VISIBLE);
	}

	@Test
	public void newOrdersListedAndStartedLessonBecomesCurrent() {
		// The count label must name all three new orders before the rows are checked.
		Driver d = openFromMenu("main_menu_new_order");
		d.waitFor("the new orders", () -> d.top() instanceof OrderNewOrderActivity
				&& d.text("order_count").contains("3"));
		assertEquals(d.screen(), "当前有 3 个新订单", d.text("order_count"));
		for (int id : new int[] { 5001, 5002, 5003 }) {
			assertTrue(id + " listed\n" + d.screen(), rowOf(d, "listview", id) >= 0);
		}
		// only an order whose customer asked to start (state 2) can be started
		assertFalse(inRow(d, "listview", 5001, R.id.button).isEnabled());
		assertTrue(inRow(d, "listview", 5003, R.id.button).isEnabled());
		// A tap on the disabled button does nothing: 5001 stays in state 0 and the same screen
		// stays on top.
		inRow(d, "listview", 5001, R.id.button).performClick();
		d.settle(500);
		assertEquals(0, Driver.server().orderState(5001));
		assertTrue(d.top() instanceof OrderNewOrderActivity);

		// a start the server refuses (the session ended) leaves the list in step with its rows
		String token = d.youti().prefs.getToken();
		d.youti().prefs.setToken("expired");
		inRow(d, "listview", 5003, R.id.button).performClick();
		d.settle(500);
		ListView list = (ListView) d.view("listview");
		// After the refused start, the ListView's cached count must still match the adapter's
		// count.
		assertEquals(list.getAdapter().getCount(), list.getCount());
		d.youti().prefs.setToken(token);
		// Leaving and reopening the screen reloads the list with the restored token before the
		// real start.
		d.back();
		d.click("main_menu_new_order");
		d.waitFor("the new orders again", () -> d.top() instanceof OrderNewOrderActivity && rowOf(d, "listview", 5003) >= 0);

		// A start the server accepts moves 5003 to state 3 and opens the order tabs, where it
		// shows among the current orders.
		inRow(d, "listview", 5003, R.id.button).performClick();
		d.waitFor("the order tabs", () -> d.top() instanceof OrderManagerActivity);
		assertEquals(3, Driver.server().orderState(5003));
		d.waitFor("5003 among current orders", () -> rowOf(d, "list", 5003) >= 0);
		assertEquals("服务中", ((TextView) inRow(d, "list", 5003, R.id.status)).getText().toString());
	}

	@Test
	public void tabsSwitchAndPastOrdersShowRatingOrCancelled() {
		Driver d = openFromMenu("main_menu_orders");
		d.waitFor("the current orders", () -> d.top() instanceof OrderManagerActivity && rowOf(d, "list", 5004) >= 0);
		assertEquals("服务中", ((TextView) inRow(d, "list", 5004, R.id.status)).getText().toString());
		ViewGroup tabs = (ViewGroup) ((ViewGroup) d.view("scroll_pager")).getChildAt(0);
		assertEquals("历史订单", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		d.waitFor("the past orders", () -> rowOf(d, "list", 5005) >= 0);
		assertTrue(tabs.getChildAt(1).isSelected());
		// 5004, a current order, is not listed once the history tab is selected.
		assertEquals(-1, rowOf(d, "list", 5004));
		// a finished order shows its rating, a cancelled one the cancelled block
		assertEquals(View.VISIBLE, inRow(d, "list", 5005, R.id.layout_over).getVisibility());
		assertEquals(View.GONE, inRow(d, "list", 5005, R.id.layout_cancel).getVisibility());
		assertTrue(((RatingBar) inRow(d, "list", 5005, R.id.stars)).getRating() >= 4.5f);
		assertEquals(View.VISIBLE, inRow(d, "list", 5007, R.id.layout_cancel).getVisibility());
		// A cancelled row hides the rating block with INVISIBLE while a finished one hides the
		// cancelled block with GONE, so each is checked with its own value.
		assertEquals(View.INVISIBLE, inRow(d, "list", 5007, R.id.layout_over).getVisibility());

		tabs.getChildAt(0).performClick();
		d.waitFor("the current tab again", () -> rowOf(d, "list", 5004) >= 0);
		d.item("list", rowOf(d, "list", 5004));
		d.waitFor("the order detail", () -> d.top() instanceof OrderDetailActivity);
		// The detail screen gets the order number through the "orderId" extra.
		assertEquals(5004, d.top().getIntent().getIntExtra("orderId", 0));
		d.waitFor("its customer", () -> d.text("name").equals("赵丽"));
	}

	@Test
	public void detailShowsOrderAndChatOnlyForActiveOrders() {
		Driver d = history();
		openHistoryOrder(d, 5005);
		assertEquals("王小明", d.text("name"));
		assertEquals("男", d.text("sex"));
		assertEquals("2小时", d.text("time"));
		assertEquals("海淀区五道口体育馆", d.text("location"));
		// Only the end of order_time is checked, so the date part does not matter.
		assertTrue(d.text("order_time").endsWith("19:00"));
		assertEquals("已结束", d.text("order_status"));
		assertEquals(View.VISIBLE, d.view("layout_evalution").getVisibility());
		assertEquals(View.VISIBLE, d.view("bottom_bar").getVisibility());

		// a cancelled order (type 9): no chat, no evaluation
		d.back();
		openHistoryOrder(d, 5007);
		assertEquals("已取消", d.text("order_status"));
		assertTrue(d.view("bottom_bar").getVisibility() != View.VISIBLE);
		assertEquals(View.GONE, d.view("layout_evalution").getVisibility());

		// an unpaid new order (type 0), opened from its row: no chat
		d.back();
		// The second back leaves the order tabs, so the new-orders menu entry can be tapped.
		d.back();
		d.click("main_menu_new_order");
		d.waitFor("the new orders", () -> d.top() instanceof OrderNewOrderActivity && rowOf(d, "listview", 5001) >= 0);
		d.item("listview", rowOf(d, "listview", 5001));
		d.waitFor("the order detail", () -> d.top() instanceof OrderDetailActivity
				&& d.text("order_status").equals("未支付"));
		assertTrue(d.view("bottom_bar").getVisibility() != View.VISIBLE);
	}

	@Test
	public void evaluationShowsTheCustomersReview() {
		Driver d = history();
		openHistoryOrder(d, 5006);
		d.click("selection_evalution");
		d.waitFor("the evaluation", () -> d.top() instanceof OrderEvaluationActivity);
		assertEquals("赵丽", d.text("name"));
		assertEquals("课程不错，希望下次多练一些体能。", d.text("edit"));
		// The review field is disabled, so the coach can read the review but not edit it.
		assertFalse(d.view("edit").isEnabled());
		// Each rating bar must match its stored score within 0.01.
		assertEquals(4f, ((RatingBar) d.view("atti_rating")).getRating(), 0.01f);
		assertEquals(4f, ((RatingBar) d.view("gold_rating")).getRating(), 0.01f);
		assertEquals(3f, ((RatingBar) d.view("info_rating")).getRating(), 0.01f);
	}
}
