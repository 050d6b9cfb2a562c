/*
 * Runnable that stamps the list view with the current time as its refresh time and then calls the
 * activity's loadCards with false.
 */
package com.example.youti_jiaolian.community.ui;

import com.example.util.DateUtil;

final class CardListRefreshTask implements Runnable {
	        final CommunityMainActivity activity;

			CardListRefreshTask(final CommunityMainActivity activity) {
				super();
				this.activity = activity;
			}

			@Override
            public final void run() {
	            this.activity.listView.setRefreshTime(DateUtil.formatTime(System.currentTimeMillis()));
	            this.activity.loadCards(false);
	        }
	    }
