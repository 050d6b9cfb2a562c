/*
 * Handles the peer-profile response requested in onCreate. On state "1" it sets peerName and the
 * title, stores the avatar from "tx" and calls initAdapter, which creates the adapter and loads
 * history.
 */
package com.example.youti_jiaolian.coach.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class UserInfoCallback extends JsonResponseHandler {
	final CoachChatList owner;

	UserInfoCallback(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
		System.out.println("onFailure");
	}

	@Override
	public final void onFinish() {
		System.out.println("onFinish");
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		try {
			String state = json.getString("state");
			if (state.equals("1")) {
				JSONObject msg = json.getJSONObject("msg");
				owner.peerName = msg.getString("name");
				owner.titleView.setText(owner.peerName);
				owner.peerAvatar = msg.getString("tx");
				// Must run after peerAvatar is set, because ChatAdapter takes it at construction.
				owner.initAdapter();
			} else {
				// On a non-"1" state the adapter is never created, so the chat list stays empty.
				ToastUtil.show(owner, json.getString("msg"));
			}
		} catch (Exception e) {
		}
	}
}
