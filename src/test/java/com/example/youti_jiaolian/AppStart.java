package com.example.youti_jiaolian;

import com.example.youti_jiaolian.user.ui.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The app's start (README): starts the stand-in servers on loopback, opens the launcher under
 * Robolectric and prints what the screen shows; then reads commands, one per line, and prints the
 * screen after each: click ID, type ID TEXT, item LIST POS, in LIST POS ID, back, pick FILE, wait MS, show,
 * quit.
 * Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		Driver d = new Driver(Login.class);
		System.out.println("stand-in servers at " + Driver.server().address());
		System.out.print(d.screen());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			String[] w = line.trim().split(" ", 3);
			try {
				switch (w[0]) {
				case "click": d.click(w[1]); break;
				case "type": d.type(w[1], w.length > 2 ? w[2] : ""); break;
				case "item": d.item(w[1], Integer.parseInt(w[2])); break;
				case "in": {
					String[] r = w[2].split(" ");
					d.clickIn(w[1], Integer.parseInt(r[0]), r[1]);
					break;
				}
				case "back": d.back(); break;
				case "pick": d.answer(android.app.Activity.RESULT_OK, new android.content.Intent()
						.setData(android.net.Uri.fromFile(new java.io.File(w[1])))); break;
				case "wait": d.settle(Long.parseLong(w[1])); break;
				case "quit": return;
				default: break;
				}
				d.settle(300);
			} catch (RuntimeException | AssertionError e) {
				System.out.println("! " + e.getMessage());
			}
			System.out.print(d.screen());
		}
	}
}
