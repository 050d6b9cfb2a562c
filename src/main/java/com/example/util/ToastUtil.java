/*
 * Shows a short toast in one call. Like any Toast, it must run on a thread that has a Looper.
 */
package com.example.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toast messages.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	/** Shows text as a short toast. */
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
