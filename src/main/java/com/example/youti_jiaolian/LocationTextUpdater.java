/*
 * Runnable that BaiduLocationListener posts to LocationTestActivity's handler; when run, it copies
 * the finished report into the activity's locationText view.
 */
package com.example.youti_jiaolian;

final class LocationTextUpdater implements Runnable {

	final BaiduLocationListener owner;
	private final StringBuffer text;

	LocationTextUpdater(BaiduLocationListener owner, StringBuffer text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.activity.locationText.setText(text.toString());
	}
}
