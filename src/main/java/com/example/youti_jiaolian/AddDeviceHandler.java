package com.example.youti_jiaolian;

import android.util.Log;

import org.apache.http.Header;

/**
 * Handles the reply to the add-device request sent after the sign-in. Both outcomes only log and
 * change no state.
 */
final class AddDeviceHandler extends com.a.a.a.g {

	final MainScreenActivity activity;

	AddDeviceHandler(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(
			int statusCode, Header[] headers, byte[] responseBody) {
		Log.e("lsb", "add success");
	}

	@Override
	public final void a(
			int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("lsb", "add error");
	}
}
