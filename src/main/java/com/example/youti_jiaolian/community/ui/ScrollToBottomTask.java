/*
 * Runnable that scrolls the discussion screen's scroll view to its bottom with
 * fullScroll(FOCUS_DOWN).
 */
package com.example.youti_jiaolian.community.ui;

import android.widget.ScrollView;

final class ScrollToBottomTask implements Runnable {
			final CommunityDiscussActivity activity;

			ScrollToBottomTask(final CommunityDiscussActivity activity) {
				super();
				this.activity = activity;
			}

			@Override
            public final void run() {
				this.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}
