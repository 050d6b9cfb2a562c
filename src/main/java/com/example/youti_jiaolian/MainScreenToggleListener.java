/*
 * Click listener that flips MainScreenActivity's menuPanel: if isShown reports it visible,
 * hideRightPanel is called; otherwise showRightPanel is called.
 */
package com.example.youti_jiaolian;

import android.view.View;

/**
 * toggle listener
 */
final class MainScreenToggleListener implements View.OnClickListener {

	final MainScreenActivity activity;

	MainScreenToggleListener(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.menuPanel.isShown()) {
			activity.menuPanel.hideRightPanel();
		} else {
			activity.menuPanel.showRightPanel();
		}
	}
}
