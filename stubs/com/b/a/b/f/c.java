/*
 * Adapter (not the original library): com.b.a.b.f.c stands for the loading-listener base class of
 * the app's shipped image library. It hands on to
 * com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener (Universal Image
 * Loader 1.9.5) and forwards its callbacks to the names the app overrides:
 *   onLoadingStarted(uri, view)           -> a(View)
 *   onLoadingComplete(uri, view, bitmap)  -> a(View, Bitmap)
 *   onLoadingFailed(uri, view, reason)    -> a(com.b.a.b.a.b)
 * onLoadingCancelled does nothing (the app has no such callback). All bodies are empty by default.
 */
package com.b.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class c extends SimpleImageLoadingListener {

	public c() {
	}

	/** Loading started for the view. */
	public void a(View view) {
	}

	/** Loading finished: the view and the loaded bitmap. */
	public void a(View view, Bitmap bitmap) {
	}

	/** Loading failed. */
	public void a(com.b.a.b.a.b failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		a(view);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		a(view, loadedImage);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		a(new com.b.a.b.a.b(failReason));
	}
}
