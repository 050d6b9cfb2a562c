/*
 * Logs in as the seeded coach and compares the dashboard's labels, income figures, four rating
 * bars and sex background with the values the server holds for that coach.
 */
package com.example.youti_jiaolian.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RatingBar;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The dashboard, opened from the home menu, shows the figures of the home profile request. */
@RunWith(RobolectricTestRunner.class)
public class SettingMyYoutiActivityTest {

	@Test
	public void dashboardShowsTheStoredProfile() {
		Driver d = CoachAccounts.login(StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click("main_menu_dashboard");
		d.top(SettingMyYoutiActivity.class);
		String screen = d.screen();
		// the seeded coach: 李教练, 28, male; 7 orders, 2 served, 12 favourites, 2 reviews
		assertEquals(screen, "李教练", d.text("name"));
		assertEquals(screen, "28", d.text("age"));
		assertEquals(screen, StandInServer.COACH_PHONE, d.text("tele"));
		assertEquals(screen, "7", d.text("order_num"));
		assertEquals(screen, "2", d.text("human_num"));
		assertEquals(screen, "12", d.text("collection_num"));
		assertEquals(screen, "2", d.text("commentary"));
		// today: orders 5003 (2 h) and 5004 (1 h) at 120; in all 900 from the paid orders
		assertEquals(screen, "360元", d.text("today_income"));
		assertEquals(screen, "900元", d.text("history_income"));
		// reviews 5/4/5 and 4/4/3: attitude 4.5, quality 4.0, content 4.0, overall 4.2
		assertEquals(4.5f, d.view("ratingBar_td", RatingBar.class).getRating(), 0.26f);
		assertEquals(4.0f, d.view("ratingBar_zl", RatingBar.class).getRating(), 0.26f);
		assertEquals(4.0f, d.view("ratingBar_nr", RatingBar.class).getRating(), 0.26f);
		assertEquals(4.2f, d.view("ratingBar_star", RatingBar.class).getRating(), 0.26f);
		// getCreatedFromResId gives the drawable resource the background was built from, so the
		// male icon is checked by its id.
		assertEquals(R.drawable.coach_sex_boy,
				shadowOf(d.view("sex").getBackground()).getCreatedFromResId());
	}
}
