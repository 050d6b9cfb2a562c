/*
 * Closes the hosting screen when the feedback title bar's back control is clicked.
 */
package com.example.youti_jiaolian.setting.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

final class FeedBackBackListener implements android.view.View.OnClickListener {
	final FeedBackTitleBar titleBar;
	private final Context context;

	FeedBackBackListener(FeedBackTitleBar titleBar, Context context) {
		this.titleBar = titleBar;
		this.context = context;
	}

	/**
	 * The context passed in must be an Activity, otherwise this cast throws ClassCastException.
	 */
	@Override
	public final void onClick(View view) {
		((Activity) context).finish();
	}
}
