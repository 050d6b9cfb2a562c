/*
 * Walks the four registration screens for a fresh phone, trying a wrong SMS code first and
 * toggling the password eye, then logs in with the new account. It also checks that the register
 * link opens the code of conduct page. Finally it resets a forgotten password, refusing a
 * mismatched pair, after which only the new password logs in.
 */
package com.example.youti_jiaolian.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration, the code of conduct and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	private static void waitToast(Driver d, String text) {
		// String.valueOf turns the latest toast text into a String for equals; when no toast
		// exists it gives "null", which never matches.
		d.waitFor("toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void newPhoneRegistersInFourStepsThenLogsIn() {
		String phone = Accounts.newPhone();
		Driver d = Accounts.launcher();
		d.click("login_newuser_btn");
		d.top(RegisterTel.class);
		d.click("register1_yes_btn");
		d.type("register1_tel_num", phone);
		d.click("register1_next_btn");
		d.waitFor("the code step", () -> d.top() instanceof RegisterCode);

		// Picks a code sure to differ from the one the server sent: 111111 if that code is 000000,
		// otherwise 000000.
		d.type("register2_code_num", "000000".equals(Driver.server().smsCode(phone)) ? "111111" : "000000");
		d.click("register2_next_btn");
		waitToast(d, "验证码错误");
		// The refusal leaves RegisterCode open, so the right code can be typed into the same
		// field.
		d.top(RegisterCode.class);

		d.type("register2_code_num", Driver.server().smsCode(phone));
		d.click("register2_next_btn");
		d.waitFor("the password step", () -> d.top() instanceof RegisterPassword);
		d.type("register3_password", "abc12345");
		// the eye toggles a text field between hidden and visible password
		d.click("register3_show_btn");
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) d.view("register3_password")).getInputType());
		d.click("register3_show_btn");
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				((EditText) d.view("register3_password")).getInputType());
		d.click("register3_next_btn");
		d.top(RegisterName.class);
		d.type("register4_name", "张教练");
		d.click("register4_complete_btn");
		d.waitFor("back to login", () -> d.top() instanceof Login);
		// A positive uid shows the server stored the account before any login.
		assertTrue(Driver.server().uidOf(phone) > 0);

		Accounts.login(d, phone, "abc12345");
		// The stored uid must belong to the new account, not to one left by an earlier login.
		assertEquals(String.valueOf(Driver.server().uidOf(phone)), d.youti().prefs.getUid());
		d.waitFor("the new name", () -> d.text("main_name").equals("张教练"));
	}

	@Test
	public void codeOfConductOpensFromRegisterLink() {
		Driver d = Accounts.launcher();
		d.click("login_newuser_btn");
		d.click("register1_link_text");
		UserProtocol page = d.top(UserProtocol.class);
		WebView web = (WebView) page.findViewById(com.example.youti_jiaolian.R.id.webView);
		// The page is checked through the WebView shadow's last loaded URL.
		assertEquals("http://api.coach.example/html/coach/sjxy.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void forgottenPasswordIsReset() throws Exception {
		String phone = Accounts.newPhone();
		// The account is created directly on the server; only the reset goes through the screens.
		Accounts.register(phone, "old12345");
		Driver d = Accounts.launcher();
		d.click("login_forget_btn");
		d.type("forget1_tel_num", phone);
		d.click("forget1_next_btn");
		d.waitFor("the code step", () -> d.top() instanceof ForgetCode);
		d.type("forget2_code_num", Driver.server().smsCode(phone));
		d.click("forget2_next_btn");
		d.waitFor("the new password step", () -> d.top() instanceof ForgetPassword);

		d.type("forget3_password", "new12345");
		d.type("forget3_password2", "new12346");
		d.click("forget3_next_btn");
		waitToast(d, "两次密码不一致");
		d.top(ForgetPassword.class);

		d.type("forget3_password2", "new12345");
		d.click("forget3_next_btn");
		d.waitFor("back to login", () -> d.top() instanceof Login);

		d.type("login_input_username", phone);
		d.type("login_input_password", "old12345");
		d.click("login_login_btn");
		// The old password must be refused now, before the new one logs in.
		waitToast(d, "用户名或密码错误");
		Accounts.login(d, phone, "new12345");
	}
}
