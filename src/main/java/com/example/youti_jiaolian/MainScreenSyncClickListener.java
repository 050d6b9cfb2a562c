/*
 * Click listener that calls refreshData and then syncData on MainScreenActivity, in that order,
 * ignoring the clicked view.
 */
package com.example.youti_jiaolian;

import android.view.View;

final class MainScreenSyncClickListener implements View.OnClickListener {

	final MainScreenActivity activity;

	MainScreenSyncClickListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshData();
		activity.syncData();
	}
}
