/*
 * Handles the JSON reply to a head-image save request for MainScreenActivity, keeping the path to
 * store locally if the save succeeds. The start, failure and finish callbacks only print their
 * names. onSuccess treats a state of "1" as success: it shows a toast, stores avatarPath as the
 * head URL in prefs, clears the application's pendingHeadBitmap and has the activity redraw the
 * head image. Any other state also clears the bitmap, then shows the server's msg.
 */
package com.example.youti_jiaolian;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * asyn request processor
 * 
 */
final class AvatarSaveHandler extends JsonResponseHandler {

	private final String avatarPath;
	final MainScreenActivity activity;

	AvatarSaveHandler(MainScreenActivity activity, String avatarPath) {
		this.activity = activity;
		this.avatarPath = avatarPath;
	}

	/**
	 * when start
	 */
	@Override
	public final void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	/**
	 * when failed
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
		System.out.println("onFailure");
	}

	/**
	 * when finish
	 */
	@Override
	public final void onFinish() {
		System.out.println("onFinish");
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// Any exception, such as a missing state or msg key, is swallowed with no message.
		try {
			//get result
			if(response.getString("state").equals("1")){
				// success
				ToastUtil.show(activity, "头像保存成功");
				((YoutiApplication) activity.getApplication()).prefs
						.setHeadUrl(avatarPath);
				((YoutiApplication) activity.getApplication()).pendingHeadBitmap = null;
				activity.refreshHeadImage();
			}else{
				((YoutiApplication) activity.getApplication()).pendingHeadBitmap = null;
				ToastUtil.show(activity, response.getString("msg"));
			}
			
		} catch (Exception ex) {
		}
	}

}
