package com.example.youti_jiaolian;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import cz.msebera.android.httpclient.Header;

/**
 * Chains requests: the add request is sent only after login succeeds. A login failure only logs.
 */
final class LoginSuccessHandler extends AsyncHttpResponseHandler {

	final MainScreenActivity activity;

	LoginSuccessHandler(MainScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(
			int statusCode, Header[] headers, byte[] responseBody) {
		// Sends the add request before logging.
		activity.sendAddRequest();
		Log.e("lsb", "login success");
	}

	@Override
	public final void onFailure(
			int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.e("lsb", "login error");
	}
}
