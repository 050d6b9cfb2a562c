/*
 * Registers a fresh coach and first tries a change whose confirmation differs, checking on the
 * server that the old password still works. It then confirms correctly, logs out and back in with
 * the new password, and checks that the server refuses the old one.
 */
package com.example.youti_jiaolian.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.user.ui.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A fresh coach changes the password; new entries that don't match are refused. */
@RunWith(RobolectricTestRunner.class)
public class SettingChangePasswordActivityTest {

	@Test
	public void changesThePasswordOnlyWhenTheNewOnesMatch() throws Exception {
		String phone = CoachAccounts.register("old123");
		Driver d = CoachAccounts.login(phone, "old123");
		d.click("btn_menu");
		d.click("main_menu_password");
		d.top(SettingChangePasswordActivity.class);

		d.type("old_pass", "old123");
		d.type("new_pass", "new456");
		d.type("ensure_pass", "new457");
		d.click("complete");
		d.settle(500);
		assertEquals(d.app().getString(R.string.setting_change_pass_error_validate), ShadowToast.getTextOfLatestToast());
		d.top(SettingChangePasswordActivity.class);
		// loginReply contains a comma only for a "uid,token" success, so this proves the refused
		// change left the password unchanged.
		assertTrue(CoachAccounts.loginReply(phone, "old123").contains(","));

		d.type("ensure_pass", "new456");
		d.click("complete");
		// A successful change returns to MainScreenActivity; the success toast is checked only
		// after that.
		d.waitFor("the password changed", () -> d.top() instanceof MainScreenActivity);
		assertEquals(d.app().getString(R.string.setting_change_pass_success), ShadowToast.getTextOfLatestToast());

		// log out; the new password logs in, the old one no more
		d.click("btn_menu");
		d.click("main_menu_logout");
		d.top(Login.class);
		d.type("login_input_username", phone);
		d.type("login_input_password", "new456");
		d.click("login_login_btn");
		d.waitFor("home", () -> d.top() instanceof MainScreenActivity);
		assertEquals("用户名或密码错误", CoachAccounts.loginReply(phone, "old123"));
	}
}
