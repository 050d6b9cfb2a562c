/*
 * Downloads the course's photo URLs one after another and posts each bitmap to the activity's
 * photo handler as a what 0 message, so it is shown on the handler's thread.
 */
package com.example.youti_jiaolian.course.ui;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONException;

import com.example.util.ImageUtil;

final class CourseImageLoadRunnable implements Runnable {
	final CourseInfoActivity activity;

	CourseImageLoadRunnable(CourseInfoActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		JSONArray photoUrls = activity.entry.getPhotoUrls();
		for (int i = 0; i < photoUrls.length(); i++) {
			try {
				// An entry that can't be read as a string is logged and skipped, and the loop goes
				// on to the next URL.
				String url = photoUrls.getString(i);
				Bitmap bitmap = ImageUtil.loadBitmap(url);
				// With no handler the bitmap is loaded but dropped.
				if (activity.photoHandler != null)
					activity.photoHandler.obtainMessage(0, bitmap).sendToTarget();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
