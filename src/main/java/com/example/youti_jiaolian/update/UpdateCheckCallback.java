package com.example.youti_jiaolian.update;

import com.a.a.a.m;

import org.json.JSONObject;

final class UpdateCheckCallback extends m {

	@Override
	public final void a(JSONObject response) {
		return;
	}

	@Override
	public final void a() {
		super.a();
	}

	@Override
	public final void b() {
		return;
	}

	@Override
	public final void b(JSONObject response){
		try{
			if (response.getString("state").equals("1")) {
				JSONObject msg = response.getJSONObject("msg");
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

	UpdateCheckCallback(UpdateChecker checker) {
		owner = checker;
	}
}
