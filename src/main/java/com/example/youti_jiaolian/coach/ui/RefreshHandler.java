/*
 * Receives PollTask's what-1 ticks and copies socketClient.online into owner.canSend, which gates
 * both text and image sending. Other message codes are ignored.
 */
package com.example.youti_jiaolian.coach.ui;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	final CoachChatList owner;

	RefreshHandler(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 同步套接字的在线状态
			if (owner.socketClient != null) {
				// When socketClient is null, canSend keeps its last value.
				owner.canSend = owner.socketClient.online;
			}
			break;
		}
	}
}
