/*
 * Handles the JSON reply to an image upload for MainScreenActivity. Start, failure and finish only
 * print their names. On a state of "1" it URL-decodes the url field inside msg as UTF-8 and hands
 * it to saveHeadImage; otherwise it shows msg as a toast. Exceptions from missing keys or decoding
 * are swallowed.
 */
package com.example.youti_jiaolian;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * asyn request processor
 * 
 */
final class ImageUrlHandler extends JsonResponseHandler {

	final MainScreenActivity activity;

	ImageUrlHandler(MainScreenActivity activity) {
		this.activity = activity;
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
		try {
			//get result
			if(response.getString("state").equals("1")){
				// success
				String imgUrl = URLDecoder.decode(response.getJSONObject("msg").getString("thumb"), "UTF-8");
				// This overwrites the decoded thumb value, so only url reaches saveHeadImage,
				// though a missing thumb key still throws first.
				imgUrl = URLDecoder.decode(response.getJSONObject("msg").getString("url"), "UTF-8");
				activity.saveHeadImage(imgUrl);
			}else{
				ToastUtil.show(activity, response.getString("msg"));
			}
			
		} catch (Exception ex) {
		}
	}

}
