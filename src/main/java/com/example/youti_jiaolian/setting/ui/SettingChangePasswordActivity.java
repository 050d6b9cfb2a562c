package com.example.youti_jiaolian.setting.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;

public class SettingChangePasswordActivity extends MyActivity {
	private int countdownSeconds = 60;
	private String phone;

	private LinearLayout rootLayout;
	EditText oldPass;
	EditText newPass;
	EditText ensurePass;
	private Button completeButton;

	protected final void submitPassword() {
		String url = "https://api.coachapp.example/user/upwd";
		RequestParams params = new RequestParams();
		params.put("utype",
				YoutiApplication.getVersion());
		params.put("op", oldPass.getText().toString().trim());
		params.put("np", newPass.getText().toString().trim());
		params.put("uid", ((YoutiApplication) getApplication()).prefs
				.getUid());
		params.put("token", ((YoutiApplication) getApplication()).prefs
				.getToken());
		params.put("phone", ((YoutiApplication) getApplication()).prefs
				.getPhone());
		HttpUtil.request(url, params, new PasswordChangeResponseHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "SettingChangePasswordActivity");
		setContentView(R.layout.setting_change_password_activity);

		phone = ((YoutiApplication) getApplication()).prefs.getPhone();
		rootLayout = (LinearLayout) findViewById(R.id.layout2);
		newPass = (EditText) findViewById(R.id.new_pass);
		oldPass = (EditText) findViewById(R.id.old_pass);
		ensurePass = (EditText) findViewById(R.id.ensure_pass);
		completeButton = (Button) findViewById(R.id.complete);
		completeButton.setOnClickListener(new PasswordSubmitListener(this));
	}

}
