/*
 * Turns an epoch-millisecond time into minute-precision text in the default locale and time zone.
 */
package com.example.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public final class DateUtil {

	private DateUtil() {
	}

	/** A time in milliseconds as "yyyy-MM-dd HH:mm" (local time zone). */
	public static String formatTime(long millis) {
		// A new formatter on each call, because SimpleDateFormat holds mutable state and is not
		// thread-safe.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
	}
}
