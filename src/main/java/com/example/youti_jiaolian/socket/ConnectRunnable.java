/*
 * Runs the client's server-address fetch, and so the login that follows it, on whichever thread
 * executes this runnable.
 */
package com.example.youti_jiaolian.socket;

public final class ConnectRunnable implements Runnable {
	public ConnectRunnable(SocketClient client) {
		this.client = client;
	}

	public final void run() {
		this.client.fetchServerAddress();
	}

	final SocketClient client;
}
