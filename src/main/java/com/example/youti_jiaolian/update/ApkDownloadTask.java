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

	ApkDownloadTask(UpdateChecker updatechecker) {
		owner = updatechecker;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(owner.downloadUrl);
			HttpURLConnection httpurlconnection = (HttpURLConnection) url
					.openConnection();
			httpurlconnection.connect();
			int i = httpurlconnection.getContentLength();
			InputStream inputstream = httpurlconnection.getInputStream();
			// the external storage, which is not always at /sdcard
			File file = new File(Environment.getExternalStorageDirectory(), "updateyoti/");
			if (!file.exists())
				file.mkdir();
			file = new File(Environment.getExternalStorageDirectory(), "updateyoti/UpdateYotiRelease.apk");
			FileOutputStream fileoutputstream = new FileOutputStream(file);
			byte buf[] = new byte[1024];
			int len = 0;
			// Message 1 reports progress, message 2 signals the finished download, message 3 a failure.
			do {
				int numread = inputstream.read(buf);
				len += numread;
				owner.progress = (int) (((float) len / (float) i) * 100F);
				owner.handler.sendEmptyMessage(1);
				if (numread > 0) {
					fileoutputstream.write(buf, 0, numread);
					continue;
				}
				owner.handler.sendEmptyMessage(2);
				break;
			} while (!owner.cancelled);
			fileoutputstream.close();
			inputstream.close();
			return;
		} catch (MalformedURLException malformedurlexception) {
			malformedurlexception.printStackTrace();
			owner.handler.sendEmptyMessage(3);
			return;
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
			owner.handler.sendEmptyMessage(3);
		}
	}
}
