/*
 * On click, starts a new thread running LocationTestWorker, so the location setup and request run
 * off the click callback's thread.
 */
package com.example.youti_jiaolian;

import android.view.View;

final class LocationTestClickListener implements View.OnClickListener {

	final LocationTestActivity activity;

	LocationTestClickListener(LocationTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new LocationTestWorker(this)).start();
	}
}
