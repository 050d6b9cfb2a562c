/*
 * Empties the feedback activity's text box on click, discarding whatever the user had typed.
 */
package com.example.youti_jiaolian.setting.ui;

import android.view.View;

final class FeedBackClearListener implements android.view.View.OnClickListener {
	final FeedBackActivity activity;

	FeedBackClearListener(FeedBackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.editText.setText("");
	}
}
