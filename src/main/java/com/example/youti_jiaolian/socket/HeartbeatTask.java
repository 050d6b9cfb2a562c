package com.example.youti_jiaolian.socket;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {
	HeartbeatTask(SocketClient client) {
		this.client = client;
	}

	public final void run() {
		this.client.receivePackets();
	}

	final SocketClient client;
}
