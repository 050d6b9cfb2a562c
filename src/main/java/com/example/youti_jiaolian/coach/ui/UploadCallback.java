/*
 * Handles the photo-upload response for one sent image, identified by the local uri and the
 * sendTime string it carries. On success it stores the decoded URLs on the matching local row and
 * then sends them to the peer as an image message. On failure, or when the server rejects the
 * upload, it only shows a toast.
 */
package com.example.youti_jiaolian.coach.ui;

import com.example.util.JsonResponseHandler;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.database.ChatDatabaseHelper;
import cz.msebera.android.httpclient.Header;

import java.net.URLDecoder;

import org.json.JSONObject;

final class UploadCallback extends JsonResponseHandler {
	final CoachChatList owner;
	String uri = "";
	String sendTime = "";

	public UploadCallback(CoachChatList owner, String uri,
			String sendTime) {
		this.owner = owner;
		this.uri = uri;
		this.sendTime = sendTime;
	}

	@Override
	public final void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject json) {
		System.out.println("onFailure");
		ToastUtil.show(owner, "当前网络无法发送消息，请稍后重试！");
	}

	@Override
	public final void onFinish() {
		System.out.println("onFinish");
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject json) {
		try {
			String state = json.getString("state");
			// Only state "1" counts as success; otherwise the server's "msg" text is shown.
			if (state.equals("1")) {
				JSONObject msg = json.getJSONObject("msg");
				// Both URLs are URL-decoded as UTF-8 before being stored or sent.
				String thumbUrl = URLDecoder
						.decode(msg.getString("thumb"), "UTF-8");
				String imageUrl = URLDecoder
						.decode(msg.getString("url"), "UTF-8");
				// Fills url and thumb on the row saved by sendImage, found by chatKey, uri and the
				// same sendTime.
				ChatDatabaseHelper.updateChatUrls(owner.chatKey, imageUrl,
						thumbUrl, uri, sendTime);
				// Thumb comes first, matching the urls[0] thumb and urls[1] full order that
				// ChatDispatchHandler expects on the receiving side.
				owner.sendText(thumbUrl, imageUrl);
			} else {
				ToastUtil.show(owner, json.getString("msg"));
			}
		} catch (Exception e) {
		}
	}
}
