/*
 * Forwards a click straight to the feedback activity's submitFeedback, doing no checks of its own.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.View;

final class FeedBackSubmitListener implements android.view.View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackSubmitListener(FeedBackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitFeedback();
	}
}
