/*
 * Timer callback that retries the server-address fetch on a fresh thread, so the network work does
 * not run on the timer's own thread.
 */
package com.example.youti_jiaolian.socket;

import java.util.TimerTask;

final class ReconnectTask extends TimerTask {
	ReconnectTask(SocketClient client) {
		this.client = client;
	}

	public final void run() {
		new Thread(new ConnectRunnable(this.client)).start();
	}

	final SocketClient client;
}
