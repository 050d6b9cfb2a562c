/*
 * Logs in as the seeded coach, goes from the home menu to the dashboard's promotion list and then
 * through the bottom bar to the buy screen. It checks that each list fills with ten rows and that
 * tapping a row selects it and shows its description.
 */
package com.example.youti_jiaolian.promote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.setting.ui.CoachAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The dashboard's promotion and the buy screen list their items; a tapped row opens. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

	@Test
	public void bothScreensListTheirItems() {
		Driver d = CoachAccounts.login(StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click("main_menu_dashboard");
		d.click("fast_advance");
		d.top(MyPromteActivity.class);
		ListView mine = (ListView) d.view("list");
		// The visibility of loading is asserted only after the count reaches 10, once the load has
		// finished.
		d.waitFor("my promotions", () -> mine.getAdapter().getCount() == 10);
		assertEquals(View.GONE, d.view("loading").getVisibility());
		assertTrue(d.screen(), d.screen().contains("神马课程0") && d.screen().contains("神马课程9"));

		d.click("bottom_bar");
		BuyPromoteActivity buy = d.top(BuyPromoteActivity.class);
		ListView offers = (ListView) d.view("list");
		d.waitFor("the offers", () -> offers.getAdapter().getCount() == 10);
		assertTrue(d.screen(), d.screen().contains("神马课程9") && d.screen().contains("购买"));
		// The description must be absent before the tap, so its later appearance proves that
		// tapping row 2 showed it.
		assertTrue(d.screen(), !d.screen().contains("这是一个奇妙的课程"));
		d.item("list", 2);
		assertEquals(2, buy.selectedIndex);
		assertTrue(d.screen(), d.screen().contains("这是一个奇妙的课程"));
	}
}
