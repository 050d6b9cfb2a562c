/*
 * Adapter (not the original library): com.a.a.a.g is the shipped, shortened name of the raw-bytes
 * response handler of loopj android-async-http. It hands on to
 * com.loopj.android.http.AsyncHttpResponseHandler (android-async-http 1.4.9) by extending it and
 * forwarding loopj's callbacks to the names the app overrides, with loopj's
 * cz.msebera.android.httpclient.Header[] turned into org.apache.http.Header[] (httpcore BasicHeader):
 *   onSuccess(int, Header[], byte[])            -> a(int, org.apache.http.Header[], byte[])
 *   onFailure(int, Header[], byte[], Throwable) -> a(int, org.apache.http.Header[], byte[], Throwable)
 * Threads are loopj's own: the callbacks run on the Looper of the thread that created the handler.
 *
 * For HttpUtil: handler() returns the loopj ResponseHandlerInterface (this object itself), to pass
 * to AsyncHttpClient.post(url, params, handler()).
 */
package com.a.a.a;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class g extends AsyncHttpResponseHandler {

	public g() {
		super();
	}

	/** Success: status code, reply headers, reply body. */
	public void a(int statusCode, Header[] headers, byte[] responseBody) {
	}

	/** Failure: status code (0 without a reply), reply headers, body (or null), the error. */
	public void a(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
	}

	/** The loopj handler to hand to AsyncHttpClient (this object itself). */
	public final ResponseHandlerInterface handler() {
		return this;
	}

	@Override
	public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers,
			byte[] responseBody) {
		a(statusCode, convert(headers), responseBody);
	}

	@Override
	public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers,
			byte[] responseBody, Throwable error) {
		a(statusCode, convert(headers), responseBody, error);
	}

	private static Header[] convert(cz.msebera.android.httpclient.Header[] headers) {
		if (headers == null) {
			return null;
		}
		Header[] converted = new Header[headers.length];
		for (int i = 0; i < headers.length; i++) {
			converted[i] = new BasicHeader(headers[i].getName(), headers[i].getValue());
		}
		return converted;
	}
}
