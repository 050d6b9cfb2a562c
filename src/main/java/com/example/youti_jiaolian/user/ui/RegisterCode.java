package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.ui.widget.TitleBar;
import com.loopj.android.http.RequestParams;

public class RegisterCode extends MyActivity implements View.OnClickListener {
	TextView resendText;
	private RelativeLayout nextButton;
	private RelativeLayout deleteButton;
	private EditText codeInput;
	int countdownSeconds = 60;
	String phone = "";
	private String scode = "";

	private String validUrl = "";

	private void resetCountdown() {

		resendText.setTextColor(getResources().getColor(R.color.text_default_color_grey));
		resendText.setClickable(false);
		countdownSeconds = 60;
		countdownHandler.sendEmptyMessage(0);
	}

	Handler countdownHandler = new RegisterCountdownHandler(this);

	static void navigateWithExtras(RegisterCode page, Class target, Bundle extras) {
		Intent navI = new Intent();
		navI.setClass(page, target);
		if (extras != null) {
			navI.putExtras(extras);
		}
		page.startActivity(navI);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register2_next_btn:
			validUrl = "http://api.coach.example/sms/valid";

			String smsCode = codeInput.getText().toString().replaceAll(" ", "");

			RequestParams sparams = new RequestParams();
			sparams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			sparams.put("utype", ((YoutiApplication) getApplication()).getVersion());
			sparams.put("scode", smsCode);
			sparams.put("phone", phone);

			HttpUtil.request(validUrl, sparams, new RegisterVerifyCallback(this));
			break;
		case R.id.register2_resend_text:
			resetCountdown();

			RequestParams cparams = new RequestParams();
			cparams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			cparams.put("utype", ((YoutiApplication) getApplication()).getVersion());
			cparams.put("phone", phone);
			cparams.put("scode", scode);
			cparams.put("op", 0);

			HttpUtil.request("http://api.coach.example/sms/send", cparams, new SendCodeCallback(this));
			break;
		case R.id.register2_code_del:
			codeInput.setText("");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "RegisterCode");
		setContentView(R.layout.user_register2_code);

		TitleBar tb = (TitleBar) findViewById(R.id.titlebar);

		TextView title = (TextView) tb.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.register2_title));

		RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = (RelativeLayout) findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = (RelativeLayout) findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		deleteButton = (RelativeLayout) findViewById(R.id.register2_code_del);
		deleteButton.setOnClickListener(this);

		nextButton = (RelativeLayout) findViewById(R.id.register2_next_btn);
		nextButton.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.register2_code_num);

		resendText = (TextView) findViewById(R.id.register2_resend_text);
		resendText.setOnClickListener(this);
		resendText.setClickable(false);

		Intent in = getIntent();

		phone = in.getStringExtra("phone");
		scode = in.getStringExtra("scode");

		resetCountdown();
	}
}
