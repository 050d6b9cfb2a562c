/*
 * Click handler that flips the activity's menu panel between GONE and VISIBLE. Any state other
 * than GONE, INVISIBLE included, counts as shown and becomes GONE.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;

final class ToggleVisibilityClickListener implements View.OnClickListener {
	final CommunityMainActivity activity;

	ToggleVisibilityClickListener(final CommunityMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void onClick(final View v) {
		if (this.activity.menuPanel.getVisibility() == View.GONE) {
			this.activity.menuPanel.setVisibility(View.VISIBLE);
		} else {
			this.activity.menuPanel.setVisibility(View.GONE);
		}
	}
}
