/*
 * TimerTask that calls SocketClient.receivePackets on the Timer's thread at each tick.
 */
package com.example.youti_jiaolian.socket;

import java.util.TimerTask;

final class ReceiveTask extends TimerTask {
	ReceiveTask(SocketClient client) {
		this.client = client;
	}

	public final void run() {
		this.client.receivePackets();
	}

	final SocketClient client;
}
