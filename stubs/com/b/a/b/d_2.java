/*
 * Adapter (not the original library): com.b.a.b.d_2 stands for the display options of the app's
 * shipped image library. It holds a com.nostra13.universalimageloader.core.DisplayImageOptions
 * (Universal Image Loader 1.9.5), built by e_2 and used by f_2.
 */
package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {

	private final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}

	/** The Universal Image Loader options. */
	public final DisplayImageOptions options() {
		return options;
	}
}
