package com.example.youti_jiaolian.coach.ui;

import com.a.a.a.m;
import com.example.util.ToastUtil;

import org.json.JSONObject;

final class UserInfoCallback extends m {
	final CoachChatList owner;

	UserInfoCallback(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		super.a();
		System.out.println("onStart");
	}

	@Override
	public final void a(JSONObject json) {
		System.out.println("onFailure");
	}

	@Override
	public final void b() {
		System.out.println("onFinish");
	}

	@Override
	public final void b(JSONObject json) {
		try {
			String state = json.getString("state");
			if (state.equals("1")) {
				JSONObject msg = json.getJSONObject("msg");
				owner.peerName = msg.getString("name");
				owner.titleView.setText(owner.peerName);
				owner.peerAvatar = msg.getString("tx");
				owner.initAdapter();
			} else {
				ToastUtil.show(owner, json.getString("msg"));
			}
		} catch (Exception e) {
		}
	}
}
