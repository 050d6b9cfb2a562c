/*
 * Drives the update download from About. The first test waits for the install intent, then checks
 * that the progress dialog reached the end and closed and that the apk saved under external
 * storage matches what the server serves, byte for byte. The second points a checker at a moved
 * download and expects the progress to close and a failure dialog to appear.
 */
package com.example.youti_jiaolian.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;

import com.example.youti_jiaolian.Driver;
import com.example.youti_jiaolian.setting.ui.SettingAboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** About's update check downloads the served apk with progress, then asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	@Test
	public void downloadsTheServedApkAndOpensTheInstaller() throws Exception {
		Driver d = new Driver(SettingAboutActivity.class);
		d.click("about_update_version");
		// The install intent is the signal that the download has finished.
		d.waitFor("the install intent", () -> !d.otherApps.isEmpty());

		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(String.valueOf(progress), progress instanceof ProgressDialog);
		// the progress went to the end (the end-of-stream read counts -1 byte, hence 99 at least)
		assertTrue(((ProgressDialog) progress).getProgress() >= 99);
		assertFalse(progress.isShowing());

		File apk = new File(Environment.getExternalStorageDirectory(), "updateyoti/UpdateYotiRelease.apk");
		Intent install = d.otherApps.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		byte[] served;
		try (InputStream in = new URL("http://" + Driver.server().address()
				+ "/app/download/UpdateYotiRelease.apk").openStream()) {
			served = in.readAllBytes();
		}
		// A fresh download from the same URL is the reference, so this checks the file was written
		// whole and not just created.
		assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void aFailedDownloadClosesTheProgressAndOffersARetry() {
		Driver d = new Driver(SettingAboutActivity.class);
		// Setting downloadUrl and calling startDownload directly skips the version check, so only
		// the failing download path runs.
		UpdateChecker checker = new UpdateChecker(d.top());
		checker.downloadUrl = "http://" + Driver.server().address() + "/app/download/Moved.apk";
		checker.startDownload();
		Dialog progress = ShadowDialog.getLatestDialog();
		// The latest dialog changes from the progress dialog to the failure dialog once the
		// download fails.
		d.waitFor("the failure dialog", () -> ShadowDialog.getLatestDialog() != progress);
		assertFalse(progress.isShowing());
		assertEquals("获取新版本失败", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}
}
