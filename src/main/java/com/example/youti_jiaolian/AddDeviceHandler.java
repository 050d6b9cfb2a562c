/*
 * Last step of the chain that MainScreenActivity.syncData starts: SignInHandler calls
 * sendAddDeviceRequest, and that request's reply lands here.
 */
package com.example.youti_jiaolian;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * Handles the reply to the add-device request sent after the sign-in. Both outcomes only log and
 * change no state.
 */
final class AddDeviceHandler extends AsyncHttpResponseHandler {

	final MainScreenActivity activity;

	AddDeviceHandler(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(
			int statusCode, Header[] headers, byte[] responseBody) {
		// Any reply that loopj routes to onSuccess counts as success. The body is not checked for
		// an application-level state.
		Log.e("lsb", "add success");
	}

	@Override
	public final void onFailure(
			int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("lsb", "add error");
	}
}
