package com.example.youti_jiaolian.update;

import com.example.util.JsonResponseHandler;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

final class UpdateCheckCallback extends JsonResponseHandler {

	@Override
	public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject jsonobject) {
		return;
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onFinish() {
		return;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject){
		try{
			if (jsonobject.getString("state").equals("1")) {
				JSONObject msg = jsonobject.getJSONObject("msg");
				if (msg.has("dl_url"))
					owner.downloadUrl = msg.getString("dl_url");
				if (owner.downloadUrl.length() > 0) {
					owner.startDownload();
				} else {
					owner.showUpdateFailure();
				}
			} else {
				owner.showUpdateFailure();
			}
		}catch(Exception e){
			owner.showUpdateFailure();
		}
	}

	final UpdateChecker owner;

	UpdateCheckCallback(UpdateChecker updatechecker) {
		owner = updatechecker;
	}
}
