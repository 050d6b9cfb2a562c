/*
 * Second link in the start-up chain from MainScreenActivity.syncData. Any reply that loopj
 * delivers to onSuccess triggers the device registration, whatever its body says, because the body
 * is never read.
 */
package com.example.youti_jiaolian;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * Chains requests: the add-device request is sent only after the sign-in succeeds. A sign-in
 * failure only logs.
 */
final class SignInHandler extends AsyncHttpResponseHandler {

	final MainScreenActivity activity;

	SignInHandler(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(
			int statusCode, Header[] headers, byte[] responseBody) {
		// Sends the add-device request before logging.
		activity.sendAddDeviceRequest();
		Log.e("lsb", "login success");
	}

	@Override
	public final void onFailure(
			int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("lsb", "login error");
	}
}
