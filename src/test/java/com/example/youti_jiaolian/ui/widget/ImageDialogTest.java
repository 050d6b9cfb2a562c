/*
 * Starts ImageDialog directly with the path of a 240 × 160 PNG and checks the shown bitmap has
 * that full size. It then taps the image and expects the screen to close without leaving a
 * recycled bitmap in the view.
 */
package com.example.youti_jiaolian.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.setting.ui.SettingBaseInfoActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The full-screen image shows the picture at "path"; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageDialogTest {

	@Test
	public void showsTheImageAndClosesOnATap() throws Exception {
		File picture = SettingBaseInfoActivityTest.png(240, 160, 0x2E7D32);
		Driver d = new Driver(new Intent(RuntimeEnvironment.getApplication(), ImageDialog.class)
				.putExtra("path", picture.getPath()));
		d.top(ImageDialog.class);
		Bitmap shown = ((BitmapDrawable) ((ImageView) d.view("image")).getDrawable()).getBitmap();
		assertEquals(240, shown.getWidth());
		assertEquals(160, shown.getHeight());
		// The view is kept before the tap so it can still be inspected after the activity has
		// finished.
		ImageView view = (ImageView) d.view("image");
		d.click("image");
		// the closing screen may still be drawn: its view holds no recycled bitmap
		assertTrue(!(view.getDrawable() instanceof BitmapDrawable)
				|| !((BitmapDrawable) view.getDrawable()).getBitmap().isRecycled());
		// top() is null once no activity remains, which the tap must bring about.
		assertNull(d.screen(), d.top());
	}
}
