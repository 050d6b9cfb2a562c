/*
 * Adapter (not the original library): com.b.a.b.a.b stands for the fail reason of the app's
 * shipped image library. It wraps com.nostra13.universalimageloader.core.assist.FailReason
 * (Universal Image Loader 1.9.5); a() gives its type as a com.b.a.b.a.c.
 */
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b {

	private final FailReason reason;

	public b(FailReason reason) {
		this.reason = reason;
	}

	/** The kind of failure (FailReason.getType()). */
	public c a() {
		return c.valueOf(reason.getType().name());
	}
}
