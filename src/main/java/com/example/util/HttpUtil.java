/*
 * Routes every request through one lazily created AsyncHttpClient and rewrites each URL first, so
 * a system property can send traffic to another host while the path and query stay the same.
 * request is the single path. sendRequest and upload only delegate to it, so any change to the URL
 * mapping or the HTTP method applies to all three.
 */
package com.example.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The app's HTTP helper: every call is an HTTP POST of the form-encoded params through one shared
 * loopj AsyncHttpClient. The handler is a JSON handler (JsonResponseHandler) or a raw-bytes
 * handler (AsyncHttpResponseHandler); its callbacks run on the Looper of the thread that created it.
 *
 * The Java system property "youti.server" ("host:port") points the app at another server: when it
 * is set, each request goes to http://host:port + the URL's path (and query) instead of the URL's
 * scheme, host and port. When it is unset, the URL is used as written.
 */
public final class HttpUtil {

	/** Name of the system property that holds the server address ("host:port"). */
	public static final String SERVER_PROPERTY = "youti.server";

	private static AsyncHttpClient client;

	private HttpUtil() {
	}

	/**
	 * Synchronized so that two first calls at the same time still create only one client; every
	 * later call returns that same instance.
	 */
	private static synchronized AsyncHttpClient client() {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		return client;
	}

	/**
	 * The server address set by the "youti.server" property ("host:port"), or null when it is unset
	 * or empty.
	 */
	public static String serverAddress() {
		String address = System.getProperty(SERVER_PROPERTY);
		// A value of only whitespace counts as unset, so a property of "  " leaves URLs untouched.
		if (address == null || address.trim().length() == 0) {
			return null;
		}
		return address.trim();
	}

	/**
	 * The URL a request really goes to: with "youti.server" set, http://host:port + the URL's path
	 * (and query); otherwise the URL itself.
	 */
	public static String mapUrl(String url) {
		String address = serverAddress();
		if (address == null) {
			return url;
		}
		try {
			URL parsed = new URL(url);
			String path = parsed.getPath();
			// A URL that names only a host maps to the root "/", so the result is still a
			// well-formed URL.
			if (path == null || path.length() == 0) {
				path = "/";
			}
			String query = parsed.getQuery();
			return "http://" + address + path + (query != null ? "?" + query : "");
		} catch (MalformedURLException e) {
			// An unparsable URL passes through unchanged, so the client, not this method, meets
			// the error.
			return url;
		}
	}

	/** POSTs params to url; the reply goes to handler. */
	public static void request(String url, RequestParams params, ResponseHandlerInterface handler) {
		client().post(mapUrl(url), params, handler);
	}

	/** The same POST as request (used by the forget-password screens). */
	public static void sendRequest(String url, RequestParams params, ResponseHandlerInterface handler) {
		request(url, params, handler);
	}

	/** The same POST as request (used for the course photo upload). */
	public static void upload(String url, RequestParams params, ResponseHandlerInterface handler) {
		request(url, params, handler);
	}
}
