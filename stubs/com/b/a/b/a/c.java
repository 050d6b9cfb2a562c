/*
 * Adapter (not the original library): com.b.a.b.a.c stands for the fail type of the app's shipped
 * image library: the same constants as
 * com.nostra13.universalimageloader.core.assist.FailReason.FailType (Universal Image Loader 1.9.5),
 * matched by name in com.b.a.b.a.b.
 */
package com.b.a.b.a;

public enum c {
	IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN
}
