/*
 * Runs an interactive loop inside one Robolectric test. A Driver starts on Login, a map holds one
 * ChatPeer per uid, and each stdin line is sent by its first word to a Driver call. After every
 * command the looper runs another 300 ms and the screen is printed. Errors print with a "!" prefix
 * and the loop goes on until "quit" or end of input.
 */
package com.example.youti_jiaolian;

import com.example.youti_jiaolian.user.ui.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import standin.ChatPeer;

/**
 * The app's start (README): starts the stand-in servers on loopback, opens the launcher under
 * Robolectric and prints what the screen shows; then reads commands, one per line, and prints the
 * screen after each (see the README): click ID, tap TEXT, type ID TEXT, item LIST POS, in LIST POS ID,
 * back, pick FILE, shoot FILE, wait MS, show, quit; open CLASS [KEY=VALUE]..., geo LAT LON CITY [ADDRESS],
 * notice; and peer UID, say UID TO TEXT, inbox UID for a second chat user.
 * Not a test: surefire's default includes leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Driver.DeviceGeocoder.class)
public class AppStart {

	@Test
	public void run() throws Exception {
		Driver d = new Driver(Login.class);
		System.out.println("stand-in servers at " + Driver.server().address());
		System.out.print(d.screen());
		Map<Integer, ChatPeer> peers = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			// Split into at most three parts, so the last keeps its spaces: "type note two words"
			// gives w[1] "note" and w[2] "two words".
			String[] w = line.trim().split(" ", 3);
			try {
				switch (w[0]) {
				case "click": d.click(w[1]); break;
				// substring(4) drops "tap " from the trimmed line, so the text to find may contain
				// spaces.
				case "tap": d.tapText(line.trim().substring(4)); break;
				case "type":
					// An id of "_" types into the first shown field, for dialog fields that have
					// no app id.
					if (w[1].equals("_")) {
						d.typeFirst(w.length > 2 ? w[2] : "");
					} else {
						d.type(w[1], w.length > 2 ? w[2] : "");
					}
					break;
				case "item": d.item(w[1], Integer.parseInt(w[2])); break;
				case "in": {
					// w[2] holds "POS ID" and is split again into the row number and the child id.
					String[] r = w[2].split(" ");
					d.clickIn(w[1], Integer.parseInt(r[0]), r[1]);
					break;
				}
				case "back":
					// Back first closes a popup or dialog, as on a device, and only then the
					// activity.
					if (!d.closeDialog()) {
						d.back();
					}
					break;
				// Creates a ChatPeer for that uid; "say" or "inbox" for a uid never added throws
				// NullPointerException, which the catch prints.
				case "peer": peers.put(Integer.valueOf(w[1]), Driver.server().peer(Integer.parseInt(w[1]))); break;
				case "say": {
					String[] r = w[2].split(" ", 2);
					// r[0] is the receiving uid and r[1] the rest of the line as the text.
					peers.get(Integer.valueOf(w[1])).sendText(Integer.parseInt(r[0]), r[1]);
					break;
				}
				case "inbox":
					// Prints messages until next(300) returns null, that is until none arrives
					// within that wait.
					for (ChatPeer.Message m; (m = peers.get(Integer.valueOf(w[1])).next(300)) != null;) {
						System.out.println("user " + w[1] + " got from " + m.from + ": " + m.body);
					}
					break;
				case "pick": d.answer(android.app.Activity.RESULT_OK, new android.content.Intent()
						.setData(android.net.Uri.fromFile(new java.io.File(w[1])))); break;
				case "shoot": d.shoot(w[1]); break;
				case "open": d.open(w[1], w.length > 2 ? w[2].split(" ") : new String[0]); break;
				case "geo": {
					// Split into five parts so the address may contain spaces; without it the
					// geocoder answer has only the city.
					String[] g = line.trim().split(" ", 5);
					Driver.geo(Double.parseDouble(g[1]), Double.parseDouble(g[2]), g[3], g.length > 4 ? g[4] : null);
					break;
				}
				case "notice": d.notice(); break;
				case "wait": d.settle(Long.parseLong(w[1])); break;
				case "quit": return;
				default: break;
				}
				// The extra 300 ms after each command lets started activities, toasts and replies
				// show in the printed screen.
				d.settle(300);
			} catch (RuntimeException | AssertionError | IOException
					| android.app.PendingIntent.CanceledException e) {
				// Failures print only their message, and the screen below is still printed for the
				// next command.
				System.out.println("! " + e.getMessage());
			}
			System.out.print(d.screen());
		}
	}
}
