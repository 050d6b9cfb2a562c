/*
 * Helpers shared by the settings tests. login drives the Login screen and returns the Driver only
 * once home shows this account's profile, and register creates an account with a fresh phone.
 * profile and loginReply query the server directly over HTTP, so tests can check what was stored
 * without going through the app.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.View;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.user.ui.Login;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Test-side helpers for the settings-area tests: logging in through the Login screen until home
 * shows the profile, a fresh coach account, and what the stand-in holds.
 */
public final class CoachAccounts {

	private CoachAccounts() {
	}

	/** Logs in through the Login screen and waits until home shows the profile. */
	public static Driver login(String phone, String password) {
		Driver d = new Driver(Login.class);
		Accounts.login(d, phone, password);
		// Both conditions are needed: main_loading gone means the profile request finished, and a
		// matching main_phone means it was this account's profile, so callers can use the menu
		// straight away.
		d.waitFor("home with the profile", () -> d.view("main_loading").getVisibility() == View.GONE
				&& d.text("main_phone").equals(phone));
		return d;
	}

	/** Registers a coach with a new phone number and returns the phone. */
	public static String register(String password) throws Exception {
		String phone = Accounts.newPhone();
		Accounts.register(phone, password);
		return phone;
	}

	/** The stand-in's profile of an account (/user/coachinfo "msg"), read with a fresh token. */
	public static JSONObject profile(String phone) throws Exception {
		// Each call issues its own token for the uid on the server, so the read does not depend on
		// the app's session.
		int uid = Driver.server().uidOf(phone);
		return Accounts.post("/user/coachinfo", "uid", "" + uid, "token", Driver.server().issueToken(uid))
				.getJSONObject("msg");
	}

	/** The login host's plain-text answer: "uid,token" when phone and password are right. */
	public static String loginReply(String phone, String password) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + Driver.server().address() + "/")
				.openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// Only the password is URL-encoded; the phone is sent as given. Callers check for a
			// comma in the reply to recognise a "uid,token" success.
			out.write(("mobile=" + phone + "&userType=1&password=" + URLEncoder.encode(password, "UTF-8"))
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
