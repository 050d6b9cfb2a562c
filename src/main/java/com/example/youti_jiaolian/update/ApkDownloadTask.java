/*
 * Downloads the update package from the checker's downloadUrl into
 * updateyoti/UpdateYotiRelease.apk on external storage, reporting through the checker's handler.
 * It writes the percentage into the checker's progress field before each progress message, so the
 * handler reads the value just set.
 */
package com.example.youti_jiaolian.update;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadTask implements Runnable {
	final UpdateChecker owner;

	ApkDownloadTask(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(owner.downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			int length = connection.getContentLength();
			InputStream input = connection.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(), "updateyoti/");
			if (!file.exists())
				file.mkdir();
			file = new File(Environment.getExternalStorageDirectory(), "updateyoti/UpdateYotiRelease.apk");
			FileOutputStream output = new FileOutputStream(file);
			byte buf[] = new byte[1024];
			int len = 0;
			// Message 1 reports progress, message 2 signals the finished download, message 3 a failure.
			do {
				int numread = input.read(buf);
				len += numread;
				owner.progress = (int) (((float) len / (float) length) * 100F);
				owner.handler.sendEmptyMessage(1);
				if (numread > 0) {
					output.write(buf, 0, numread);
					continue;
				}
				owner.handler.sendEmptyMessage(2);
				break;
			} while (!owner.cancelled);
			output.close();
			input.close();
			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(3);
			return;
		} catch (IOException e) {
			e.printStackTrace();
			owner.handler.sendEmptyMessage(3);
		}
	}
}
