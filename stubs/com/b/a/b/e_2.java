/*
 * Adapter (not the original library): com.b.a.b.e_2 stands for the display-options builder of the
 * app's shipped image library. It hands on to
 * com.nostra13.universalimageloader.core.DisplayImageOptions.Builder (Universal Image Loader 1.9.5):
 *   a()               -> resetViewBeforeLoading(true)
 *   b()               -> cacheInMemory(true)
 *   c()               -> cacheOnDisk(true)
 *   a(Bitmap.Config)  -> bitmapConfig(config)
 *   e()               -> build(), as a d_2
 */
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class e_2 {

	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public e_2() {
	}

	public e_2 a() {
		builder.resetViewBeforeLoading(true);
		return this;
	}

	public e_2 b() {
		builder.cacheInMemory(true);
		return this;
	}

	public e_2 c() {
		builder.cacheOnDisk(true);
		return this;
	}

	public e_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public d_2 e() {
		return new d_2(builder.build());
	}
}
