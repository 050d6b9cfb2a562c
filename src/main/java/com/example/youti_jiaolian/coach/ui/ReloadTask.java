/*
 * Runnable that onLoadMore posts: loads one more history page, stops the list's refresh and
 * load-more indicators, and sets the refresh-time label.
 */
package com.example.youti_jiaolian.coach.ui;

final class ReloadTask implements Runnable {
	final CoachChatList owner;

	ReloadTask(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadHistory();
		owner.chatList.stopRefresh();
		owner.chatList.stopLoadMore();
		owner.chatList.setRefreshTime("刚刚");

	}
}
