package com.example.youti_jiaolian;

import android.util.Log;

import org.apache.http.Header;

/**
 * Handles the add request sent after login. Both outcomes only log and change no state.
 */
final class AddResultHandler extends com.a.a.a.g {

	final MainScreenActivity activity;

	AddResultHandler(MainScreenActivity activity) {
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
