package com.example.youti_jiaolian.socket;

import android.util.Log;

import com.a.a.a.m;

import org.json.JSONObject;

final class OnlineCheckCallback extends m {
	OnlineCheckCallback(SocketClient client) {
		this.client = client;
	}

	public final void a() {
		super.a();
	}

	public final void a(JSONObject response) {
      
	}
	public final void b() {
		  
	}

	public final void b(JSONObject response) {
		try {
			String state = response.getString("state");
			
			if (state.equals("1")) {
				Log.e("cc", SocketClient.userId + "/" + "在线");
				this.client.login();
			} else {
				Log.e("cc", SocketClient.userId + "/" + "不在线"); 
				SocketClient.app.clearLoginData();
			}

		} catch (Exception e) {
	
		}
	}

	final SocketClient client;
}
