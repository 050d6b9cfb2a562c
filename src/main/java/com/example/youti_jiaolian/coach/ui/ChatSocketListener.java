/*
 * Socket listener registered by CoachChatList while it is resumed: each incoming message is
 * handed, unparsed, to the owner's messageHandler so the UI work happens on that handler's thread.
 */
package com.example.youti_jiaolian.coach.ui;

import android.util.Log;

import com.example.youti_jiaolian.socket.MessageListener;

final class ChatSocketListener extends MessageListener {
	final CoachChatList owner;

	public ChatSocketListener(CoachChatList owner, int chatId) {
		this.owner = owner;
		// chatId is inherited from MessageListener and set from the activity's targetId.
		this.chatId = chatId;
	}

	@Override
	public final void onMessage(String msg) {
		Log.e("",
				"您收到一条信息的消息，消息内容：" + msg);
		owner.messageHandler.obtainMessage(0, msg).sendToTarget();
	}
}
