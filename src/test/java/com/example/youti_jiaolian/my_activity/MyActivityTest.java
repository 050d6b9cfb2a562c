/*
 * Opens the launcher, taps the new-user button and compares g.currentPage() and the tail of
 * g.events() before and after the move from Login to RegisterTel.
 */
package com.example.youti_jiaolian.my_activity;

import static org.junit.Assert.assertEquals;

import com.c.a.g;
import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.user.ui.RegisterTel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Every screen reports its page starts and ends to the analytics agent. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	@Test
	public void pageStartsAndEndsReachTheAgent() {
		Driver d = Accounts.launcher();
		assertEquals("Login", g.currentPage());
		// Only events recorded after this count are compared, so events from start-up do not
		// matter.
		int before = g.events().size();
		d.click("login_newuser_btn");
		d.top(RegisterTel.class);
		assertEquals("RegisterTel", g.currentPage());
		// Login's end and pause must come before init and RegisterTel's start and resume, in this
		// exact order.
		assertEquals(Arrays.asList("end Login", "pause Login", "init", "start RegisterTel", "resume RegisterTel"),
				g.events().subList(before, g.events().size()));
	}
}
