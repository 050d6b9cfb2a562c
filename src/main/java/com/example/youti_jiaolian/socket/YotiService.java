/*
 * Runs the chat client inside a service. onCreate obtains the SocketClient singleton and hands a
 * blank notification to ForegroundNotifier. It then starts the looper thread and blocks on
 * startLatch until that thread has built the heartbeat handler. Finally it posts messages 0 and 1
 * to begin the alive and polling cycles.
 */
package com.example.youti_jiaolian.socket;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.example.youti_jiaolian.YoutiApplication;

import java.util.concurrent.CountDownLatch;

public class YotiService extends Service {
	SocketClient client;

	CountDownLatch startLatch;

	Handler handler = null;
	private ForegroundNotifier foregroundNotifier;
	private Thread looperThread = new LooperThread(this);

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is used only through starting it.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		client = SocketClient.getInstance((YoutiApplication) getApplication(),
				((YoutiApplication) getApplication()).prefs.getUid(),
				((YoutiApplication) getApplication()).prefs.getToken());
		foregroundNotifier = new ForegroundNotifier(this);
		// The latch must exist before looperThread starts, since that thread counts it down.
		startLatch = new CountDownLatch(1);

		final Notification n = new Notification();

		try {
			foregroundNotifier.start(n);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("cc", "", e);
		}

		looperThread.start();
		try {
			startLatch.await();
		} catch (Exception e) {
		}

		// The handler can still be null only if the wait was interrupted before the thread set it,
		// and then no cycle starts.
		if (this.handler != null) {
			this.handler.sendEmptyMessage(0);
			this.handler.sendEmptyMessage(1);
		}

		startLatch = null;
	}

}
