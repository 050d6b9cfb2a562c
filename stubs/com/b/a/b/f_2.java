/*
 * Adapter (not the original library): com.b.a.b.f_2 stands for the image loader of the app's
 * shipped image library under a shortened name. It hands on to
 * com.nostra13.universalimageloader.core.ImageLoader (Universal Image Loader 1.9.5):
 *   a()                                        -> ImageLoader.getInstance() (one shared loader)
 *   a(h config)                                -> init(configuration)
 *   a(String uri, ImageView view)              -> displayImage(uri, view)
 *   a(String uri, ImageView view, d_2, c)      -> displayImage(uri, view, options, listener)
 *   a(String uri)                              -> loadImageSync(uri), returns the Bitmap or null
 */
package com.b.a.b;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.b.f.c;
import com.nostra13.universalimageloader.core.ImageLoader;

public class f_2 {

	private static f_2 instance;

	private final ImageLoader loader;

	private f_2(ImageLoader loader) {
		this.loader = loader;
	}

	/** The shared image loader. */
	public static synchronized f_2 a() {
		if (instance == null) {
			instance = new f_2(ImageLoader.getInstance());
		}
		return instance;
	}

	/** Sets the configuration; later calls keep the first one (UIL logs a warning). */
	public void a(h configuration) {
		loader.init(configuration.configuration());
	}

	/** Loads the image at uri into the view, with the loader's default options. */
	public void a(String uri, ImageView imageView) {
		loader.displayImage(uri, imageView);
	}

	/** Loads the image at uri into the view with the options, reporting to the listener. */
	public void a(String uri, ImageView imageView, d_2 options, c listener) {
		loader.displayImage(uri, imageView, options == null ? null : options.options(), listener);
	}

	/** Loads the image at uri on the calling thread; null when it cannot be loaded. */
	public Bitmap a(String uri) {
		return loader.loadImageSync(uri);
	}
}
