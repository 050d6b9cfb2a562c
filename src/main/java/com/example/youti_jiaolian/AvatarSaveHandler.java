package com.example.youti_jiaolian;

import com.example.util.ToastUtil;

import org.json.JSONObject;

/**
 * asyn request processor
 * 
 */
final class AvatarSaveHandler extends com.a.a.a.m {

	/**
	 * Written to prefs only when the server reports success.
	 */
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
	public final void a() {
		super.a();
		System.out.println("onStart");
	}

	/**
	 * when failed
	 */
	@Override
	public final void a(JSONObject response) {
		System.out.println("onFailure");
	}

	/**
	 * when finish
	 */
	@Override
	public final void b() {
		System.out.println("onFinish");
	}

	@Override
	public final void b(JSONObject response) {
		// pendingHeadBitmap is cleared on both outcomes, but the stored head image path changes
		// only on state "1".
		try {
			//get result
			if(response.getString("state").equals("1")){
				// success
				ToastUtil.show(activity, "头像保存成功");
				((YoutiApplication) activity.getApplication()).prefs
						.setHeadUrl(avatarPath);
				((YoutiApplication) activity.getApplication()).pendingHeadBitmap = null;
				// Runs after the new path is stored, so the refresh sees it.
				activity.refreshHeadImage();
			}else{
				((YoutiApplication) activity.getApplication()).pendingHeadBitmap = null;
				ToastUtil.show(activity, response.getString("msg"));
			}
			
		} catch (Exception ex) {
		}
	}

}
