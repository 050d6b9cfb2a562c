package com.example.youti_jiaolian.setting.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentRequestCallback extends JsonResponseHandler {
	final MyYoutiCustomerReoeatActivity activity;

	CommentRequestCallback(MyYoutiCustomerReoeatActivity myyoticustomerreoeatactivity) {
		activity = myyoticustomerreoeatactivity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject) {
		System.out.println("onFailure : " + jsonobject.toString());
	}

	@Override
	public final void onFinish() {
		System.out.println("onFinish");
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject) {
		try {
			String s = jsonobject.getString("msg");
			ToastUtil.show(activity, s);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
