/*
 * TimerTask run on the Timer's own thread. Each tick sends a what-1 message to the owner's
 * timerHandler, so canSend is updated on the handler's thread.
 */
package com.example.youti_jiaolian.coach.ui;

import android.os.Message;

import java.util.TimerTask;

final class PollTask extends TimerTask {
	final CoachChatList owner;

	PollTask(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		msg.what = 1;
		owner.timerHandler.sendMessage(msg);
	}
}
