/*
 * Edits and publishes the coach's course in one ordered walk: the course loads, the price is set
 * through CoachListDialogSelectPrice, the text is edited, an area is picked from an
 * ExpandableListView of counties and towns, and the photos are changed in
 * CoachListUploadPicActivity. Every step builds on the one before, and the end checks compare the
 * server's /course/info and the reopened screen with the values entered earlier. Token swaps
 * around the county taps check that a refused load leaves the list usable.
 */
package com.example.youti_jiaolian.course.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;

import com.example.youti_jiaolian.Accounts;
import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.setting.ui.CoachAccounts;
import com.example.youti_jiaolian.setting.ui.SettingBaseInfoActivityTest;
import com.example.youti_jiaolian.setting.ui.SettingMyYoutiActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The course loads, its price, a text, the area and the photos are edited and published. */
@RunWith(RobolectricTestRunner.class)
public class CourseInfoActivityTest {

	@Test
	public void editsAndPublishesTheCourse() throws Exception {
		// Logs in through CoachAccounts.login, which ends on the home screen.
		Driver d = CoachAccounts.login(StandInServer.COACH_PHONE, StandInServer.COACH_PASSWORD);
		d.click("btn_menu");
		d.click("main_menu_dashboard");
		d.click("course_info_layout");
		CourseInfoActivity course = d.top(CourseInfoActivity.class);
		// the seeded course: 120 per hour at 五道口, two photos
		d.waitFor("the course", () -> d.text("price").equals("120元/小时") && course.photoGroup.getChildCount() == 2);
		assertEquals("让运动成为习惯", d.text("singnature"));
		assertEquals("五道口", d.text("scope"));

		// price: a leading 0 and an empty price are refused, 150 is taken
		d.click("layout_price");
		d.type("coach_search_price_count", "0");
		// Typing "0" leaves the old "120" in the field, so a leading zero is refused as it is
		// typed.
		assertEquals("120", d.text("coach_search_price_count"));
		d.type("coach_search_price_count", "");
		d.click("coach_search_price_yes_btn");
		assertEquals("请输入课程价格", ShadowToast.getTextOfLatestToast());
		// After the empty-price toast the dialog stays on top, so the next value is typed into the
		// same field.
		d.top(CoachListDialogSelectPrice.class);
		d.type("coach_search_price_count", "150");
		d.click("coach_search_price_yes_btn");
		assertEquals("150元/小时", d.text("price"));

		// nanoTime() % 1000 keeps the text short but different between runs, so the saved value
		// proves it came from this run.
		String sign = "坚持就是胜利" + System.nanoTime() % 1000;
		d.click("layout_sing");
		assertEquals("让运动成为习惯", d.text("edittext"));
		d.type("edittext", sign);
		// the typed text outlasts a trip to another screen
		d.open("setting.ui.SettingAboutActivity");
		d.back();
		assertEquals(sign, d.text("edittext"));
		d.click("saveBtn");
		assertEquals(sign, d.text("singnature"));

		// area: 朝阳区 (group 1) opens its towns, 望京 is its first
		d.click("layout_scope");
		ExpandableListView areas = (ExpandableListView) d.view("adr_list");
		d.waitFor("the counties", () -> areas.getExpandableListAdapter() != null);
		// towns refused (the session ended) leave the other counties open to a later load
		String token = d.youti().prefs.getToken();
		// The token is set to "expired" only while county 0 is tapped, then restored, so the next
		// county load is accepted.
		d.youti().prefs.setToken("expired");
		d.item("adr_list", 0);
		d.settle(500);
		d.youti().prefs.setToken(token);
		d.item("adr_list", 1);
		// The flat row count of 6 is reached only with group 1 expanded.
		d.waitFor("the towns", () -> areas.isGroupExpanded(1) && areas.getAdapter().getCount() == 6);
		// Flat position 2 is the first child of group 1, since positions 0 and 1 are groups 0 and
		// 1, hence 望京.
		d.item("adr_list", 2);
		assertEquals("望京", d.text("scope"));

		// photos: drop the first saved one, add a picked file
		d.click("layout_upload_pic");
		CoachListUploadPicActivity pics = d.top(CoachListUploadPicActivity.class);
		d.waitFor("the saved photos", () -> pics.picLayout.getChildCount() == 3);
		// The first saved photo's check_icon removes it; after a new file is picked, the count is
		// back to 3.
		pics.picLayout.getChildAt(0).findViewById(R.id.check_icon).performClick();
		d.click("upload_pic_pick");
		d.answer(Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(SettingBaseInfoActivityTest.png(300, 200, 0x1565C0))));
		d.waitFor("the new photo", () -> pics.picLayout.getChildCount() == 3);
		d.click("upload_pic_done");
		d.waitFor("two photos", () -> course.photoGroup.getChildCount() == 2);

		d.click("saveBtn");
		d.waitFor("the course published", () -> d.top() instanceof SettingMyYoutiActivity);
		JSONObject saved = Accounts.post("/course/info", "uid", "" + StandInServer.COACH_UID, "token",
				Driver.server().issueToken(StandInServer.COACH_UID)).getJSONObject("msg");
		assertEquals(saved.toString(), 150, saved.getInt("price"));
		assertEquals(sign, saved.getString("sign"));
		// "201" is the servid stored for the town picked above.
		assertEquals("201", saved.getString("servid"));
		assertEquals("望京", saved.getString("servname"));
		JSONArray photos = saved.getJSONArray("photo");
		assertEquals(photos.toString(), 2, photos.length());
		// The remaining seeded photo comes first and the new upload second, so the saved photo
		// order follows the screen.
		assertTrue(photos.toString(), photos.getJSONObject(0).getString("url").contains("gym"));
		assertTrue(photos.toString(), photos.getJSONObject(1).getString("url").contains("/photo/u"));

		// reopened, the course shows what was saved
		d.click("course_info_layout");
		CourseInfoActivity again = d.top(CourseInfoActivity.class);
		d.waitFor("the saved course", () -> d.text("price").equals("150元/小时") && again.photoGroup.getChildCount() == 2);
		assertEquals(sign, d.text("singnature"));
		assertEquals("望京", d.text("scope"));
	}
}
