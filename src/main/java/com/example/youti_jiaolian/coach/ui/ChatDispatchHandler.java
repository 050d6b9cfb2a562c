/*
 * Runs on the UI thread's queue and turns raw socket text, which ChatSocketListener posts with
 * what 0, into chat rows. The text is parsed as JSON {type, body}. Type 0 adds a text row and type
 * 1 adds an image row whose body is "thumb,full". Each received row is appended to owner.messages,
 * the adapter is refreshed, and the row is stored with side 1, meaning peer. Malformed input is
 * logged and dropped.
 */
package com.example.youti_jiaolian.coach.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.youti_jiaolian.coach.CoachItem;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatDispatchHandler extends Handler {
	final CoachChatList owner;

	ChatDispatchHandler(CoachChatList owner) {
		this.owner = owner;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		switch (msg.what) {
		// Only code 0 is handled, and only ChatSocketListener posts it.
		case 0:
			String message = (String) msg.obj;
			Log.e("", "在这处理收到的消息内容，刷新UI："
					+ message);
			JSONObject json = null;
			// A parse failure leaves json null, so the block below skips the message.
			try {
				json = new JSONObject(message);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				if (json != null && json.has("type")) {
					int type = json.getInt("type");
					// A missing "body" throws here and is caught below, so a message with a type
					// but no body is dropped.
					String body = json.getString("body");
					if (type == 0) {// 接收文字
						CoachItem item = new CoachItem();
						item.setText("");
						item.setSide(1);
						item.setContent(body);
						item.setThumbUrl("");
						item.setPictureUrl("");
						owner.messages.add(item);
						owner.chatAdapter.notifyDataSetChanged();
						// Side 1 marks the row as the peer's, matching setSide(1) above.
						owner.saveMessage(body, null, null, null, null, 1,
								CoachChatList.currentTime());
					} else if (type == 1) {// 接收图片（缩略图,原图）
						// Matches sendText's two-argument form, which joins thumb then full URL
						// with a comma.
						String[] urls = body.split(",");
						// Any other part count, for example a URL that itself contains a comma,
						// drops the message without adding a row.
						if (urls.length == 2) {
							CoachItem item = new CoachItem();
							item.setText("");
							item.setSide(1);
							item.setContent("");
							item.setThumbUrl(urls[0]);
							item.setPictureUrl(urls[1]);
							owner.messages.add(item);
							owner.chatAdapter.notifyDataSetChanged();
							// Argument order is content, uri, path, url, thumb, so urls[1] fills
							// url and urls[0] fills thumb.
							owner.saveMessage(null, null, null, urls[1], urls[0], 1,
									CoachChatList.currentTime());
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
