/*
 * Plain stand-in (no library behind it): com.c.a.g is the shipped, shortened name of the page
 * analytics agent the activities report to (MyActivity). Nothing is sent anywhere: each call is
 * logged (android.util.Log, tag "PageStats") and recorded, so that the current page and the order
 * of page starts and ends can be read back (currentPage(), events()).
 *   a()            - the activity was created (agent set up)
 *   a(String page) - page started (on resume)
 *   b(String page) - page ended (on pause)
 *   b(Context)     - the activity resumed (session resumed)
 *   a(Context)     - the activity paused (session paused)
 */
package com.c.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class g {

	private static final String TAG = "PageStats";

	private static final List<String> events = new ArrayList<String>();

	private static String currentPage;

	private g() {
	}

	/** Called when an activity is created. */
	public static synchronized void a() {
		record("init");
	}

	/** A page started. */
	public static synchronized void a(String page) {
		currentPage = page;
		record("start " + page);
	}

	/** A page ended. */
	public static synchronized void b(String page) {
		if (page != null && page.equals(currentPage)) {
			currentPage = null;
		}
		record("end " + page);
	}

	/** An activity paused. */
	public static synchronized void a(Context context) {
		record("pause " + (context == null ? null : context.getClass().getSimpleName()));
	}

	/** An activity resumed. */
	public static synchronized void b(Context context) {
		record("resume " + (context == null ? null : context.getClass().getSimpleName()));
	}

	/** The page started last and not yet ended, or null. */
	public static synchronized String currentPage() {
		return currentPage;
	}

	/** Every call so far, oldest first ("init", "start Page", "end Page", "resume X", "pause X"). */
	public static synchronized List<String> events() {
		return new ArrayList<String>(events);
	}

	private static void record(String event) {
		events.add(event);
		Log.i(TAG, event);
	}
}
