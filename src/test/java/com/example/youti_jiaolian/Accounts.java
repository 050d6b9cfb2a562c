/*
 * Test helpers that create accounts without the UI and log in through it. newPhone hands out
 * unique numbers, and register runs the SMS, check and registration requests straight against the
 * server from Driver.server(). post does the HTTP form call for both. launcher and login open the
 * Login screen with a Driver and drive it to the home screen.
 */
package com.example.youti_jiaolian;

import static org.junit.Assert.assertEquals;

import com.example.youti_jiaolian.user.ui.Login;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test setup for the user-area tests: fresh accounts made straight on the stand-in (so that tests
 * changing an account's data leave the seeded coach alone), and logging in through the Login
 * screen.
 */
public final class Accounts {

	/**
	 * Seeded from the clock so that runs in one JVM, and runs started in different seconds, begin
	 * at different numbers. For example, 1234567890 s gives 67890, times 100 gives 6,789,000,
	 * leaving 100 numbers before the next second's seed.
	 */
	private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000) * 100);

	private Accounts() {
	}

	/** A phone number no account uses yet. */
	public static String newPhone() {
		// The modulo keeps the suffix at seven digits; 6,789,000 gives "13716789000", 11 digits in
		// all.
		return String.format("1371%07d", next.getAndIncrement() % 10000000);
	}

	/** Registers a coach on the stand-in (SMS code, check, account) and returns its uid. */
	public static int register(String phone, String password) throws Exception {
		// Called first only so that the server exists and youti.server is set before the first
		// request.
		Driver.server();
		assertEquals("1", post("/sms/send", "phone", phone, "op", "0").getString("state"));
		// The SMS code is read from the server for this phone; the reply's "msg" is the token that
		// /user/reg then takes.
		String token = post("/sms/valid", "phone", phone, "scode", Driver.server().smsCode(phone)).getString("msg");
		assertEquals("1", post("/user/reg", "phone", phone, "pwd", password, "name", "新教练", "token", token, "utype", "1")
				.getString("state"));
		return Driver.server().uidOf(phone);
	}

	/** POSTs form params straight to the stand-in and returns its JSON reply. */
	public static JSONObject post(String path, String... keysAndValues) throws Exception {
		StringBuilder form = new StringBuilder();
		// Arguments are read as key and value pairs; only values are URL-encoded, and an odd count
		// throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
					.append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + Driver.server().address() + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream o = c.getOutputStream()) {
			o.write(form.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			// getInputStream throws IOException for an HTTP error status, so a failing request
			// fails the test instead of returning JSON.
			in.transferTo(b);
		}
		return new JSONObject(b.toString("UTF-8"));
	}

	/** Opens the launcher logged out (earlier tests may have left a session in the prefs). */
	public static Driver launcher() {
		((YoutiApplication) RuntimeEnvironment.getApplication()).clearLoginData();
		// Login data is cleared before the Driver starts Login, so the launcher starts with no
		// session.
		return new Driver(Login.class);
	}

	/** Logs in on the Login screen on top and waits for the home screen. */
	public static MainScreenActivity login(Driver d, String phone, String password) {
		d.type("login_input_username", phone);
		d.type("login_input_password", password);
		d.click("login_login_btn");
		// waitFor throws after 10 s, with the screen text, if the home screen never comes.
		d.waitFor("the home screen", () -> d.top() instanceof MainScreenActivity);
		return (MainScreenActivity) d.top();
	}
}
