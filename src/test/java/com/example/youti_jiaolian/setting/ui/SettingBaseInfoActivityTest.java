/*
 * Registers a fresh coach, sets sex and age through their dialogs and waits until the server
 * profile holds them. It then feeds a generated PNG through the gallery picker and clip screen,
 * checking the saved avatar URL, the server's tx field and the dashboard image. png is also used
 * by other tests to make pictures.
 */
package com.example.youti_jiaolian.setting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.example.youti_jiaolian.Driver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Sex and age are saved, and a new avatar is cut, uploaded, saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class SettingBaseInfoActivityTest {

	/** Writes a w x h PNG of one colour and returns its file. */
	public static File png(int w, int h, int rgb) throws Exception {
		// TYPE_INT_RGB has no alpha, so only the low 24 bits of rgb are used; the temp file is
		// removed when the JVM exits.
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, rgb);
		File f = File.createTempFile("pic", ".png");
		f.deleteOnExit();
		ImageIO.write(img, "png", f);
		return f;
	}

	@Test
	public void savesSexAgeAndNewAvatar() throws Exception {
		// A fresh account keeps these edits away from the seeded coach that other tests read.
		String phone = CoachAccounts.register("abc123");
		Driver d = CoachAccounts.login(phone, "abc123");
		d.click("btn_menu");
		d.click("main_menu_dashboard");
		d.click("head_layout");
		SettingBaseInfoActivity a = d.top(SettingBaseInfoActivity.class);

		// sex: 女 (item 0); age: 35; then the title bar's save
		d.click("sex_btn");
		// Item 0 must show 女 on screen and be stored as sex 0 on the server, as the later asserts
		// check.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		d.settle(200);
		d.click("age_btn");
		// The age is written straight into the activity's ageEdit, and the dialog's positive
		// button then applies it.
		a.ageEdit.setText("35");
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		d.settle(200);
		assertEquals("女", d.text("sex_text"));
		assertEquals("35", d.text("age_text"));
		d.click("saveBtn");
		d.waitFor("the stand-in to hold sex and age", () -> {
			try {
				JSONObject p = CoachAccounts.profile(phone);
				return p.getInt("sex") == 0 && p.getInt("age") == 35;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});

		// avatar: the head picker's gallery button, the picked file, cut to a square and confirmed
		File picture = png(500, 400, 0xC62828);
		d.click("head_btn");
		d.click("user_head_gallery_btn");
		// RESULT_OK with the PNG's file Uri is handed back as the picked image.
		d.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		d.top(SettingClipPictureActivity.class);
		d.click("user_clip_ok_btn");
		// getHeadUrl stays empty until the upload's answer is stored, so a non-empty value marks
		// the save.
		d.waitFor("the avatar saved", () -> d.youti().prefs.getHeadUrl().length() > 0);
		String url = d.youti().prefs.getHeadUrl();
		assertTrue(url, url.startsWith("http://" + Driver.server().address() + "/photo/"));
		assertEquals(url, CoachAccounts.profile(phone).getString("tx"));
		assertNull(d.youti().pendingHeadBitmap);

		// back on the dashboard the new avatar shows: the 334 px upload, which the image loader
		// decodes at a quarter (the default head is 96 px)
		d.back();
		d.top(SettingMyYoutiActivity.class);
		ImageView head = (ImageView) d.view("head");
		d.waitFor("the avatar on the dashboard", () -> {
			Drawable dr = head.getDrawable();
			return dr instanceof BitmapDrawable && ((BitmapDrawable) dr).getBitmap().getWidth() == 334 / 4;
		});
		// reopened from the home menu, it shows the saved age
		d.back();
		d.click("main_menu_dashboard");
		assertEquals("35", d.text("age"));
	}
}
