/*
 * Opens About from the home menu and checks the version label. It then sends feedback twice: once
 * with only whitespace, which must leave the server's feedback list the same size, and once with a
 * unique text, which must be stored after the success toast.
 */
package com.example.youti_jiaolian.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.youti_jiaolian.Driver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** About from the home menu; a feedback text reaches the stand-in, an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

	@Test
	public void sendsFeedbackButNotAnEmptyOne() {
		Driver d = CoachAccounts.login(StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click("main_menu_about");
		d.top(SettingAboutActivity.class);
		assertEquals("示例应用_1.0", d.text("about_cur_version"));

		int before = Driver.server().feedbackTexts().size();
		d.click("about_feedback");
		d.top(FeedBackActivity.class);
		d.type("edittext", "   ");
		d.click("saveBtn");
		d.top(SettingAboutActivity.class);
		// For the refused case there is no toast or request to wait for, so a fixed settle gives
		// any stray request time to arrive before the count is compared.
		d.settle(1000);
		assertEquals(before, Driver.server().feedbackTexts().size());

		String text = "希望增加课程提醒功能 " + System.nanoTime();
		d.click("about_feedback");
		d.type("edittext", text);
		d.click("saveBtn");
		d.waitFor("the feedback sent", () -> "反馈信息成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Driver.server().feedbackTexts().contains(text));
	}
}
