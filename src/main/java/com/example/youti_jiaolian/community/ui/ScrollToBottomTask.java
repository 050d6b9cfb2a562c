package com.example.youti_jiaolian.community.ui;

import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {
			final CommunityDiscussActivity activity;

			ScrollToBottomTask(final CommunityDiscussActivity activity2) {
				super();
				this.activity = activity2;
			}

			@Override
            public final void run() {
				this.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}
