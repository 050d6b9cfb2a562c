/*
 * Click listener that asks MainScreenActivity to refreshData; it ignores which view was clicked.
 */
package com.example.youti_jiaolian;

import android.view.View;

final class MainScreenRefreshClickListener implements View.OnClickListener {

	final MainScreenActivity activity;

	MainScreenRefreshClickListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.refreshData();
	}
}
