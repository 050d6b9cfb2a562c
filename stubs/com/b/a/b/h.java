/*
 * Adapter (not the original library): com.b.a.b.h stands for the configuration of the app's
 * shipped image library. It holds a com.nostra13.universalimageloader.core.ImageLoaderConfiguration
 * (Universal Image Loader 1.9.5); h.a(Context) makes the library's default configuration.
 */
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {

	private final ImageLoaderConfiguration configuration;

	private h(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}

	/** The default configuration for the context (ImageLoaderConfiguration.createDefault). */
	public static h a(Context context) {
		return new h(ImageLoaderConfiguration.createDefault(context));
	}

	/** The Universal Image Loader configuration. */
	public final ImageLoaderConfiguration configuration() {
		return configuration;
	}
}
