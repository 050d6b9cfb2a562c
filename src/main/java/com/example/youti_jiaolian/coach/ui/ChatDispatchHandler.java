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
		case 0:
			String str = (String) msg.obj;
			Log.e("", "在这处理收到的消息内容，刷新UI："
					+ str);
			JSONObject localJSONObject = null;
			String data = str.toString();
			try {
				localJSONObject = new JSONObject(data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				if (localJSONObject != null && localJSONObject.has("type")) {
					int type = localJSONObject.getInt("type");
					String body = localJSONObject.getString("body");
					if (type == 0) {// 接收文字
						CoachItem localCoachItem = new CoachItem();
						localCoachItem.setText("");
						localCoachItem.setSide(1);
						localCoachItem.setContent(body);
						localCoachItem.setThumbUrl("");
						localCoachItem.setPictureUrl("");
						owner.messages.add(localCoachItem);
						owner.chatAdapter.notifyDataSetChanged();
						owner.saveMessage(body, null, null, null, null, 1,
								CoachChatList.currentTime());
					} else if (type == 1) {// 接收图片（缩略图,原图）
						String[] ss = body.split(",");
						if (ss.length == 2) {
							CoachItem localCoachItem = new CoachItem();
							localCoachItem.setText("");
							localCoachItem.setSide(1);
							localCoachItem.setContent("");
							localCoachItem.setThumbUrl(ss[0]);
							localCoachItem.setPictureUrl(ss[1]);
							owner.messages.add(localCoachItem);
							owner.chatAdapter.notifyDataSetChanged();
							owner.saveMessage(null, null, null, ss[1], ss[0], 1,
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
