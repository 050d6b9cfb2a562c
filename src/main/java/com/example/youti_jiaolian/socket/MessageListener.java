/*
 * Receives chat text from one peer: the client routes a pushed message to the listener whose
 * chatId equals the sender id.
 */
package com.example.youti_jiaolian.socket;

public abstract class MessageListener {
	public int chatId;
	public abstract void onMessage(String message);
}
