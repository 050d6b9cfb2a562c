package com.example.youti_jiaolian.setting.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentRequestCallback extends m {
	final MyYoutiCustomerReoeatActivity activity;

	CommentRequestCallback(MyYoutiCustomerReoeatActivity myyoticustomerreoeatactivity) {
		activity = myyoticustomerreoeatactivity;
	}

	@Override
	public final void a() {
		super.a();
		System.out.println("onStart");
	}

	@Override
	public final void a(JSONObject jsonobject) {
		System.out.println("onFailure : " + jsonobject.toString());
	}

	@Override
	public final void b() {
		System.out.println("onFinish");
	}

	@Override
	public final void b(JSONObject jsonobject) {
		try {
			String s = jsonobject.getString("msg");
			ToastUtil.show(activity, s);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
