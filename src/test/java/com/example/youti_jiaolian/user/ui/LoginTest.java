/*
 * Covers the launcher and login. A fresh start shows Login, and a good login stores the login flag
 * and uid and shows the profile, after which a new launch goes straight to home. A wrong password,
 * a short phone number and a blank password are refused without logging in.
 */
package com.example.youti_jiaolian.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The launcher's routing and logging in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void coachLogsInAndLauncherThenOpensHome() {
		Driver d = Accounts.launcher();
		d.top(Login.class);
		// These view calls only check that both inputs exist on the Login screen.
		d.view("login_input_username");
		d.view("login_input_password");

		Accounts.login(d, StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		PreferenceStore prefs = d.youti().prefs;
		assertTrue(prefs.isLogin());
		assertEquals(String.valueOf(StandInServer.COACH_UID), prefs.getUid());
		// the token is the stand-in's: the profile asked with it comes back
		d.waitFor("the coach's name", () -> d.text("main_name").equals("李教练"));
		assertTrue(ShadowToast.showedToast("登录成功"));

		// logged in, the launcher goes on to the home screen
		Driver again = new Driver(Login.class);
		again.waitFor("the home screen", () -> again.top() instanceof MainScreenActivity);
	}

	@Test
	public void wrongPasswordAndBadEntriesAreRefused() {
		Driver d = Accounts.launcher();
		d.type("login_input_username", StandInServer.COACH_PHONE);
		d.type("login_input_password", "654321");
		d.click("login_login_btn");
		d.waitFor("the refusal", () -> "用户名或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		d.top(Login.class);
		assertFalse(d.youti().prefs.isLogin());

		// refused before sending: had a request gone out, its reply would toast after these
		d.type("login_input_username", "1380000000");
		d.type("login_input_password", StandInServer.COACH_PASSWORD);
		d.click("login_login_btn");
		d.settle(800);
		assertEquals("请核对手机号码", String.valueOf(ShadowToast.getTextOfLatestToast()));

		d.type("login_input_username", StandInServer.COACH_PHONE);
		// A single space counts as no password.
		d.type("login_input_password", " ");
		d.click("login_login_btn");
		d.settle(800);
		assertEquals("请填写密码", String.valueOf(ShadowToast.getTextOfLatestToast()));
		d.top(Login.class);
		assertFalse(d.youti().prefs.isLogin());
	}
}
