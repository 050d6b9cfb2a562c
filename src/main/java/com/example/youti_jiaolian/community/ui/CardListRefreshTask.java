package com.example.youti_jiaolian.community.ui;

import com.example.util.DateUtil;

final class CardListRefreshTask implements Runnable {
	        final CommunityMainActivity activity;

			CardListRefreshTask(final CommunityMainActivity activity2) {
				super();
				this.activity = activity2;
			}

			@Override
            public final void run() {
	            this.activity.listView.setRefreshTime(DateUtil.formatTime(System.currentTimeMillis()));
	            this.activity.loadCards(false);
	        }
	    }
