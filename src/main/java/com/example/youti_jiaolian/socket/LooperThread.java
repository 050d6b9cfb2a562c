/*
 * Gives the service a message loop. It prepares a looper, builds the heartbeat handler on this
 * thread, releases the service's start latch and then loops forever.
 */
package com.example.youti_jiaolian.socket;

import android.os.Looper;

final class LooperThread extends Thread {
	LooperThread(YotiService service) {
		this.service = service;
	}

	public final void run() {
		Looper.prepare();
		
		// The handler has to be built after prepare so that it binds to this thread's looper.
		this.service.handler = new HeartbeatHandler(this);
		this.service.startLatch.countDown();
		Looper.loop();
	}

	final YotiService service;
}
