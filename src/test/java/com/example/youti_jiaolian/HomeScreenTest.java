/*
 * Checks the home screen after a coach logs in: its figures, refresh and sync, the side menu,
 * device registration, logout and the avatar upload. Most tests start from loggedIn, which waits
 * until the profile has been drawn. Expected values come from the server itself: profile posts the
 * session's uid and token from the prefs to /user/coachinfo, so each assertion compares the screen
 * against what the server reports for that same session.
 */
package com.example.youti_jiaolian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.youti_jiaolian.community.ui.CommunityMainActivity;
import com.example.youti_jiaolian.order.ui.OrderManagerActivity;
import com.example.youti_jiaolian.order.ui.OrderNewOrderActivity;
import com.example.youti_jiaolian.setting.ui.SettingAboutActivity;
import com.example.youti_jiaolian.setting.ui.SettingChangePasswordActivity;
import com.example.youti_jiaolian.setting.ui.SettingMyYoutiActivity;
import com.example.youti_jiaolian.user.ui.Login;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

/** The home screen, its buttons, side menu, avatar and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Logs in with the shared coach account and waits until main_name reads 李教练, so by the time it
	 * returns the profile request has been answered and drawn.
	 */
	private static Driver loggedIn() {
		Driver d = Accounts.launcher();
		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.waitFor("the profile", () -> d.text("main_name").equals("李教练"));
		return d;
	}

	/** The stand-in's profile for the session in the prefs. */
	private static JSONObject profile(Driver d) throws Exception {
		// Reads uid and token from the app's prefs, so the answer describes whichever session the
		// app holds now; the figures sit under the "msg" key.
		return Accounts.post("/user/coachinfo", "uid", d.youti().prefs.getUid(), "token", d.youti().prefs.getToken())
				.getJSONObject("msg");
	}

	private static void assertFigures(Driver d, JSONObject m) throws Exception {
		// Today's orders is the field the wait watches, so the checks below run only once that
		// value has been drawn. Incomes are shown as whole numbers with 元, e.g. today_in 120 gives
		// "120元", and the ratings line uses three spaces between parts.
		d.waitFor("the figures", () -> d.text("main_today_orders").equals(m.optString("today_orders")));
		assertEquals(m.getInt("today_in") + "元", d.text("main_today_income"));
		assertEquals(m.getInt("his_in") + "元", d.text("main_history_income"));
		assertEquals("态度 " + m.getDouble("td") + "   质量 " + m.getDouble("zl") + "   耐心 " + m.getDouble("nr"),
				d.text("main_ratings"));
		// The star value is a double in the JSON and a float in the RatingBar, hence the cast and
		// the 0.01 tolerance.
		assertEquals((float) m.getDouble("star"), d.view("main_star", RatingBar.class).getRating(), 0.01f);
	}

	@Test
	public void homeShowsTheStandInFigures() throws Exception {
		Driver d = loggedIn();
		JSONObject m = profile(d);
		// A non-zero history income makes the income check meaningful, since an undrawn field and
		// a zero value could otherwise look alike.
		assertTrue(m.getInt("his_in") > 0);
		assertFigures(d, m);
		assertEquals(StandInServer.COACH_PHONE, d.text("main_phone"));
		assertEquals(m.getString("tx"), d.youti().prefs.getHeadUrl());
	}

	@Test
	public void refreshAndSyncRedrawAndARefusedProfileLogsOut() throws Exception {
		Driver d = loggedIn();
		JSONObject m = profile(d);
		// Overwriting the field with "?" means the wait in assertFigures can pass only after the
		// button has drawn the figures again.
		d.view("main_today_orders", TextView.class).setText("?");
		d.click("main_refresh_btn");
		assertFigures(d, m);
		d.view("main_today_orders", TextView.class).setText("?");
		d.click("main_sync_btn");
		assertFigures(d, m);

		// A token the server refuses makes the next refresh fail, and the app must then clear the
		// login and return to Login.
		d.youti().prefs.setToken("refused");
		d.click("main_refresh_btn");
		d.waitFor("the login screen", () -> d.top() instanceof Login);
		assertFalse(d.youti().prefs.isLogin());
	}

	@Test
	public void signInAndDeviceReachTheStandIn() {
		Driver d = loggedIn();
		String device = d.youti().getDeviceUuid();
		// The device uuid reaches the server asynchronously after login, so it is polled before
		// sign-in is checked.
		d.waitFor("the device", () -> Driver.server().devices(StandInServer.COACH_UID).contains(device));
		assertTrue(Driver.server().signedIn(StandInServer.COACH_UID));
	}

	@Test
	public void menuTogglesOpensEachScreenAndLogsOut() {
		Driver d = loggedIn();
		MainScreenActivity home = d.top(MainScreenActivity.class);
		assertFalse(home.menuPanel.isShown());
		d.click("btn_menu");
		assertTrue(home.menuPanel.isShown());
		d.click("btn_menu");
		assertFalse(home.menuPanel.isShown());

		// LinkedHashMap keeps the insertion order, so the menu entries are visited in this fixed
		// order on every run.
		Map<String, Class<? extends Activity>> entries = new LinkedHashMap<>();
		entries.put("main_menu_dashboard", SettingMyYoutiActivity.class);
		entries.put("main_menu_new_order", OrderNewOrderActivity.class);
		entries.put("main_menu_orders", OrderManagerActivity.class);
		entries.put("main_menu_community", CommunityMainActivity.class);
		entries.put("main_menu_about", SettingAboutActivity.class);
		entries.put("main_menu_password", SettingChangePasswordActivity.class);
		// The menu is opened once before the loop; each entry must open its screen, and back must
		// return to MainScreenActivity before the next click.
		d.click("btn_menu");
		for (Map.Entry<String, Class<? extends Activity>> e : entries.entrySet()) {
			d.click(e.getKey());
			d.top(e.getValue());
			d.back();
			d.top(MainScreenActivity.class);
		}

		d.click("main_menu_logout");
		d.top(Login.class);
		d.view("login_input_username");
		assertFalse(d.youti().prefs.isLogin());
		// Logout resets the uid to "0" and the token to an empty string, not just the login flag.
		assertEquals("0", d.youti().prefs.getUid());
		assertEquals("", d.youti().prefs.getToken());
	}

	@Test
	public void pendingAvatarIsUploadedAndSaved() throws Exception {
		// A freshly registered phone keeps the avatar change off the shared coach account that the
		// other tests read.
		String phone = Accounts.newPhone();
		Accounts.register(phone, "pic12345");
		Driver d = Accounts.launcher();
		// The 400×400 bitmap is set before login, so the upload has to happen as part of logging
		// in.
		d.youti().pendingHeadBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		Accounts.login(d, phone, "pic12345");
		// Once the prefs hold an http URL, the pending bitmap must be cleared and the URL must
		// match the profile's tx.
		d.waitFor("the saved avatar", () -> d.youti().prefs.getHeadUrl().startsWith("http"));
		assertEquals(null, d.youti().pendingHeadBitmap);
		assertEquals(profile(d).getString("tx"), d.youti().prefs.getHeadUrl());
		assertNotEquals("", d.youti().prefs.getHeadUrl());
	}
}
