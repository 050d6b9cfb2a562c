package com.example.youti_jiaolian.socket;

import android.util.Log;

import com.a.a.a.m;

import org.json.JSONObject;

final class OnlineCheckCallback extends m {
	OnlineCheckCallback(SocketClient paramSocketClient) {
		this.client = paramSocketClient;
	}

	public final void a() {
		super.a();
	}

	public final void a(JSONObject paramJSONObject) {
      
	}
	public final void b() {
		  
	}

	public final void b(JSONObject paramJSONObject) {
		try {
			String str = paramJSONObject.getString("state");
			
			if (str.equals("1")) {
				Log.e("cc", SocketClient.userId + "/" + "在线");
				this.client.login();
			} else {
				Log.e("cc", SocketClient.userId + "/" + "不在线"); 
				SocketClient.app.clearLoginData();
			}

		} catch (Exception localException) {
	
		}
	}

	final SocketClient client;
}
