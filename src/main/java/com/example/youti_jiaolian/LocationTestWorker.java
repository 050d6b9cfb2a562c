/*
 * Runs on the thread started by LocationTestClickListener, calling the activity's initLocation
 * first and then locationClient.b().
 */
package com.example.youti_jiaolian;

final class LocationTestWorker implements Runnable {
	final LocationTestClickListener listener;

	LocationTestWorker(LocationTestClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.initLocation();

		// 请求定位
		listener.activity.locationClient.b();
	}
}
