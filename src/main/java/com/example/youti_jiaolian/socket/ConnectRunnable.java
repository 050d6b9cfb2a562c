package com.example.youti_jiaolian.socket;

public final class ConnectRunnable implements Runnable {
	public ConnectRunnable(SocketClient paramSocketClient) {
		this.client = paramSocketClient;
	}

	public final void run() {
		this.client.fetchServerAddress();
	}

	final SocketClient client;
}
