/*
 * Adapter (not the original library): com.a.a.a.v is the shipped, shortened name of the request
 * parameters of loopj android-async-http. It hands on to com.loopj.android.http.RequestParams
 * (android-async-http 1.4.9, on the class path) by extending it.
 *
 * For HttpUtil: pass params() (this object) to AsyncHttpClient.post(url, params(), handler).
 */
package com.a.a.a;

import com.loopj.android.http.RequestParams;

public class v extends RequestParams {

	public v() {
		super();
	}

	/** Adds a text parameter (RequestParams.put). */
	public void a(String key, String value) {
		put(key, value);
	}

	/** Adds an int parameter, sent as its decimal text. */
	public void a(String key, int value) {
		put(key, value);
	}

	/** Adds a long parameter, sent as its decimal text. */
	public void a(String key, long value) {
		put(key, value);
	}

	/** The loopj RequestParams to hand to AsyncHttpClient (this object itself). */
	public final RequestParams params() {
		return this;
	}
}
