/*
 * Bitmap helpers for avatars and photos: decoding from the network, a file or a content Uri,
 * resolving a picked Uri to a file path, downscaling, JPEG encoding and corner rounding. The load
 * methods swallow I/O and decode errors and return null, so callers must check for null.
 * loadBitmap blocks on network I/O and belongs on a background thread.
 */
package com.example.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: rounding, scaling, encoding, and loading from a URL, a file or a content Uri.
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * A copy of bitmap with its corners rounded by radius pixels; half the width gives a round
	 * image for a square bitmap.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap, float radius) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, width, height);
		// Clears the new bitmap to fully transparent, so pixels outside the rounded rectangle stay
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
		// SRC_IN keeps the source only where the rounded rectangle was already drawn, which masks
		// the corners. The mask therefore has to be drawn before this mode is set.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** bitmap scaled to width x height pixels. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		}
		// true turns on filtering. The aspect ratio is not kept, so a 400x300 bitmap scaled to
		// 334x334 comes out stretched.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** bitmap compressed as JPEG (quality 100), for a Base64 upload. */
	public static byte[] toBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail at the largest size. JPEG has no alpha channel, so
		// transparent rounded corners do not survive this encoding.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/**
	 * Loads a bitmap from an http(s) URL (on the caller's thread) or from a file path; null when it
	 * cannot be loaded.
	 */
	public static Bitmap loadBitmap(String path) {
		if (path == null) {
			return null;
		}
		if (path.startsWith("http://") || path.startsWith("https://")) {
			InputStream in = null;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
				// Timeouts of 10 s to connect and 20 s to read limit how long the calling thread
				// can block.
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(20000);
				in = connection.getInputStream();
				return BitmapFactory.decodeStream(in);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				close(in);
			}
		}
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Decodes the image file at path, subsampled by a power of two so that it stays at least
	 * width x height where the file allows; null when it cannot be decoded.
	 */
	public static Bitmap loadScaledBitmap(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		// If the bounds pass cannot read the file, the sizes stay non-positive and the decode runs
		// at sample size 1.
		if (options.outWidth > 0 && options.outHeight > 0) {
			// Doubles the sample size while the next halving still meets the target in both
			// dimensions. Example: a 4000x3000 file with target 800x600 goes 1, 2, 4 (1000x750),
			// then stops because 500x375 would be too small.
			while (options.outWidth / (sampleSize * 2) >= width
					&& options.outHeight / (sampleSize * 2) >= height) {
				sampleSize *= 2;
			}
		}
		// New options, so inJustDecodeBounds is false again and this second pass returns real
		// pixels.
		options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Decodes the image behind a content or file Uri; null when it cannot be read. */
	public static Bitmap getBitmapFromUri(ContentResolver resolver, Uri uri) {
		InputStream in = null;
		try {
			in = resolver.openInputStream(uri);
			return BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * The file path of a picked image: the MediaStore DATA column of a content Uri, or the path of
	 * a file Uri; null when there is none.
	 */
	public static String getPath(Context context, Uri uri) {
		// A file Uri already carries the path, so no provider query is needed.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = null;
		try {
			// Asks the provider for the DATA column. A provider without that column, or one that
			// returns no row, leaves path null.
			cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (column >= 0) {
					path = cursor.getString(column);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// A Uri with no scheme is taken as a bare file path.
		if (path == null && uri.getScheme() == null) {
			path = uri.getPath();
		}
		return path;
	}

	/**
	 * Tolerates null and ignores close errors, so it can run in finally blocks even when the
	 * stream never opened.
	 */
	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
