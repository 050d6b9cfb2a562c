package com.example.youti_jiaolian.setting.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentRequestCallback extends m {
	final MyYoutiCustomerReoeatActivity activity;

	CommentRequestCallback(MyYoutiCustomerReoeatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		super.a();
		System.out.println("onStart");
	}

	@Override
	public final void a(JSONObject response) {
		System.out.println("onFailure : " + response.toString());
	}

	@Override
	public final void b() {
		System.out.println("onFinish");
	}

	@Override
	public final void b(JSONObject response) {
		try {
			String msg = response.getString("msg");
			ToastUtil.show(activity, msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
