/*
 * Adapter (not the original library): com.a.a.a.m is the shipped, shortened name of the JSON
 * response handler of loopj android-async-http. It hands on to
 * com.loopj.android.http.JsonHttpResponseHandler (android-async-http 1.4.9) by extending it and
 * forwarding loopj's callbacks to the names the app overrides:
 *   onStart()                                        -> a()
 *   onFinish()                                       -> b()
 *   onSuccess(int, Header[], JSONObject)             -> b(JSONObject)
 *   onFailure(int, Header[], Throwable, JSONObject)  -> a(JSONObject)
 * loopj calls the JSONObject failure with the parsed body when the failed reply is a JSON object,
 * and with null when there is no body (no connection); a text body that is not JSON (loopj's
 * String failure) is handed on as a failure with null too. Threads are loopj's
 * own: the callbacks run on the Looper of the thread that created the handler (synchronously on
 * the request thread when that thread has no Looper).
 *
 * For HttpUtil: handler() returns the loopj ResponseHandlerInterface (this object itself), to pass
 * to AsyncHttpClient.post(url, params, handler()).
 */
package com.a.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class m extends JsonHttpResponseHandler {

	public m() {
		super();
	}

	/** Request started. */
	public void a() {
	}

	/** Request finished (after success or failure). */
	public void b() {
	}

	/** Failure; the reply body as JSON, or null. */
	public void a(JSONObject response) {
	}

	/** Success with a JSON object body. */
	public void b(JSONObject response) {
	}

	/** The loopj handler to hand to AsyncHttpClient (this object itself). */
	public final ResponseHandlerInterface handler() {
		return this;
	}

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onFinish() {
		b();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		b(response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		a(errorResponse);
	}

	/** loopj's failure with a text body that is not JSON: a failure with null. */
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		a(null);
	}
}
