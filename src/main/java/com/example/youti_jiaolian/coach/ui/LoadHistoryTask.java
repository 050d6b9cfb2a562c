/*
 * Runnable that onRefresh posts: loads one more history page into the owner and leaves the list's
 * refresh header as it is.
 */
package com.example.youti_jiaolian.coach.ui;

final class LoadHistoryTask implements Runnable {
	final CoachChatList owner;

	LoadHistoryTask(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadHistory();
	}
}
