/*
 * Sends loopj's text-body failure into the JSON failure callback, so subclasses override a single
 * onFailure that covers every failed reply.
 */
package com.example.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * The app's JSON reply handler: loopj's JsonHttpResponseHandler, where a failed reply whose body
 * is text rather than JSON also reaches the JSON failure, with null, as a failure without a body
 * does.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler {

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// The cast to JSONObject picks the JSONObject overload among the four-argument onFailure
		// variants.
		onFailure(statusCode, headers, throwable, (JSONObject) null);
	}
}
