/*
 * Opens the review list from the dashboard and checks the count and the two seeded reviews. It
 * then replies to the unanswered review and confirms the reply both on screen and in the server's
 * /order/cmts answer.
 */
package com.example.youti_jiaolian.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The dashboard's reviews list /order/cmts, and a reply is sent, stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class MyYoutiCustomerReoeatActivityTest {

	@Test
	public void listsReviewsAndSendsAReply() throws Exception {
		Driver d = CoachAccounts.login(StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click("main_menu_dashboard");
		d.click("commentary_layout");
		d.top(MyYoutiCustomerReoeatActivity.class);
		ListView list = (ListView) d.view("listview");
		d.waitFor("the reviews", () -> list.getAdapter().getCount() == 2);
		String screen = d.screen();
		assertEquals(screen, "评论：2", d.text("discussNum"));
		// newest first: order 5005 (王小明, no reply yet), then 5006 (赵丽, answered)
		assertTrue(screen, screen.contains("王小明") && screen.contains("教练很耐心，动作讲解得很清楚。"));
		assertTrue(screen, screen.contains("赵丽") && screen.contains("谢谢建议，下次课会加上体能训练。"));

		// an answered review opens no reply box; the other one does
		d.item("listview", 1);
		assertEquals(View.GONE, d.view("edit_layout").getVisibility());
		d.item("listview", 0);
		assertEquals(View.VISIBLE, d.view("edit_layout").getVisibility());
		// The nanoTime suffix makes the reply unique, so the contains checks cannot match text the
		// server kept from an earlier run.
		String reply = "谢谢您的肯定，" + System.nanoTime();
		d.type("send_edit", reply);
		d.click("send_information");
		assertTrue(d.screen(), d.screen().contains(reply));
		d.waitFor("the reply stored", () -> {
			try {
				JSONArray reviews = Accounts.post("/order/cmts", "uid", "" + StandInServer.COACH_UID)
						.getJSONArray("msg");
				return reviews.toString().contains(reply);
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so a failed request is rethrown
				// unchecked as an AssertionError.
				throw new AssertionError(e);
			}
		});
	}
}
