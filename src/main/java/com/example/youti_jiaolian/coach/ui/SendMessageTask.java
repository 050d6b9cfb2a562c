/*
 * Runnable that sendText starts on a new thread. It passes the JSON payload to
 * socketClient.sendMessage with the sender's uid and the chat's targetId.
 */
package com.example.youti_jiaolian.coach.ui;

import com.example.youti_jiaolian.YoutiApplication;

final class SendMessageTask implements Runnable {
	final CoachChatList owner;

	SendMessageTask(CoachChatList owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	private final String message;

	@Override
	public final void run() {
		// A uid string that is not a valid int makes parseInt throw here, ending this thread
		// without sending.
		owner.socketClient.sendMessage(
				Integer.parseInt(((YoutiApplication) owner.getApplication()).prefs
						.getUid()), (int) owner.targetId, this.message);
	}
}
