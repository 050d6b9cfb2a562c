/*
 * Drives the chat client from the looper thread. Message 0 sends an alive packet and re-arms
 * itself, and message 1 polls incoming packets every 1.5 seconds. Any other code is ignored and
 * does not poll.
 */
package com.example.youti_jiaolian.socket;

import android.os.Handler;
import android.os.Message;

final class HeartbeatHandler extends Handler {
	HeartbeatHandler(LooperThread thread) {
		this.thread = thread;
	}

	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		default:
			return;
		case 0:
			this.thread.service.client.sendAlive();
			// Until an alive ack sets online, the alive packet is retried every 3 seconds; after
			// that it is sent every 240 seconds.
			if (!this.thread.service.client.online) {
				sendEmptyMessageDelayed(0, 3000L);
				break;
			}
			sendEmptyMessageDelayed(0, 240000L);
			break;
		case 1:
			break;
		}
		// both messages poll the socket and schedule the next poll
		this.thread.service.client.receivePackets();
		sendEmptyMessageDelayed(1, 1500L);
	}

	final LooperThread thread;
}
