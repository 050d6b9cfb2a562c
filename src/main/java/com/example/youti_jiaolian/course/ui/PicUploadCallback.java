/*
 * Handles the reply to one picture upload: the decoded thumb URL from msg is appended to the
 * entry's upload list and the shared static uploadCount is decremented. The reply that brings
 * uploadCount to 0 calls publishCourse, so the course is published after the last reply of the
 * batch. The lock passed in guards the append and the count step together.
 */
package com.example.youti_jiaolian.course.ui;

import android.util.Log;

import java.net.URLDecoder;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class PicUploadCallback extends JsonResponseHandler {
	final CourseInfoActivity activity;
	private final Object lock;

	PicUploadCallback(CourseInfoActivity activity, Object lock) {
		this.activity = activity;
		this.lock = lock;
	}

	public final void onStart() {
		super.onStart();
	}

	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
	}

	public final void onFinish() {
	}

	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		try {
			synchronized (this.lock) {
				Log.e("cc", "response upload pic "
						+ response.toString());
				Log.e("cc", "response.getJSONObject(thumb)"
						+ URLDecoder.decode(response.getJSONObject(
								"msg").getString("thumb"), "UTF-8"));
				// The decoded thumb URL is appended to the published list, so it grows in reply
				// order, not upload order.
				this.activity.entry.getUploadPicUrls().put(
						URLDecoder.decode(response.getJSONObject("msg")
								.getString("thumb"), "UTF-8"));

				// publish once every pending upload has answered
				CourseInfoActivity.uploadCount -= 1;
				// With uploadCount at 3, the third reply to arrive brings it to 0 and publishes.
				if (CourseInfoActivity.uploadCount == 0)
					this.activity.publishCourse();
			}

		} catch (Exception e) {
			// A reply that can't be parsed still counts toward the batch, so it does not hold up
			// publishing, but it adds no thumb.
			CourseInfoActivity.uploadCount -= 1;
			if (CourseInfoActivity.uploadCount == 0)
				this.activity.publishCourse();
			e.printStackTrace();
		}
	}

}
