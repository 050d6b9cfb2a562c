/*
 * Handles the server's online-status reply, which is requested after an alive packet fails to
 * send. A state of "1" makes the client log in again on a new socket, and any other state clears
 * the app's stored login. A reply without a state field, or one that fails to parse, changes
 * nothing, and neither does a failed request.
 */
package com.example.youti_jiaolian.socket;

import android.util.Log;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class OnlineCheckCallback extends JsonResponseHandler {
	OnlineCheckCallback(SocketClient client) {
		this.client = client;
	}

	public final void onStart() {
		super.onStart();
	}

	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
      
	}
	public final void onFinish() {
		  
	}

	public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
