/*
 * Screen for entering an SMS code: it takes phone and scode from the launching Intent, starts a
 * resend countdown at once, and sends either a resend request or a verify request through
 * HttpUtil. The countdown is driven by a ResendCountdownHandler bound to this activity, and the
 * outcome of each request goes to a callback built with this activity.
 */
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

public class ForgetCode extends MyActivity implements View.OnClickListener {
	
	private RelativeLayout nextButton;
	private RelativeLayout deleteButton;

	private EditText codeEdit;
	TextView resendText; 
	/**
	 * startCountdown resets this to 60 on every call.
	 */
	int countdown = 60;
	String phone = "";
	private String scode = "";

	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "ForgetCode");
		setContentView(R.layout.user_forget2_code);

		TitleBar title = findViewById(R.id.titlebar);

		TextView titleView = title.findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.forget2_title));

		RelativeLayout mid = findViewById(R.id.searchBtn);
		mid.setVisibility(View.INVISIBLE);

		RelativeLayout right = findViewById(R.id.addBtn);
		right.setVisibility(View.INVISIBLE);

		RelativeLayout more = findViewById(R.id.moreBtn);
		more.setVisibility(View.INVISIBLE);

		deleteButton = findViewById(R.id.forget2_code_del);
		deleteButton.setOnClickListener(this);

		nextButton = findViewById(R.id.forget2_next_btn);
		nextButton.setOnClickListener(this);
		codeEdit = findViewById(R.id.forget2_code_num);
		resendText = findViewById(R.id.forget2_resend_text);

		resendText.setOnClickListener(this);
		resendText.setClickable(false);

		Intent receivedIntent = getIntent();
		phone = receivedIntent.getStringExtra("phone");
		// phone and scode are kept for the resend request; each is null if the sender omitted it.
		scode = receivedIntent.getStringExtra("scode");

		startCountdown();
	}

	/**
	 * Greys out the resend text and makes it unclickable before posting message 0 to the handler.
	 * The handler's field initializer runs during construction, so the handler exists before
	 * onCreate calls this.
	 */
	private void startCountdown() {
		resendText.setTextColor(getResources().getColor(R.color.text_default_color_grey));
		resendText.setClickable(false);
		countdown = 60;
		handler.sendEmptyMessage(0);
	}
	
	Handler handler = new ResendCountdownHandler(this);

	/**
	 * Starts target from the given activity, copying extras only when they are given.
	 */
	static void openActivity(ForgetCode activity, Class<?> target, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(activity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.forget2_code_del:
			codeEdit.setText("");
			break;

		case R.id.forget2_resend_text:
			// The countdown restarts before the request goes out, so the resend text is locked
			// again right away.
			startCountdown();
			RequestParams resendParams = new RequestParams();
			resendParams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			resendParams.put("utype", YoutiApplication.getVersion());
			resendParams.put("phone", phone);
			resendParams.put("scode", scode);
			resendParams.put("op", 1);
			HttpUtil.sendRequest("https://api.coachapp.example/sms/send", resendParams,
					new SendCodeCallback(this));
			break;

		case R.id.forget2_next_btn:
			url = "https://api.coachapp.example/sms/valid";
			// Spaces are stripped, so "12 34" is sent as "1234". The typed code goes under the key
			// scode, whereas the resend request sends the scode from the Intent.
			String code = codeEdit.getText().toString().replaceAll(" ", "");
			RequestParams verifyParams = new RequestParams();
			verifyParams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			verifyParams.put("utype", YoutiApplication.getVersion());
			verifyParams.put("scode", code);
			verifyParams.put("phone", phone);
			HttpUtil.sendRequest(url, verifyParams, new VerifyCodeCallback(this));
			break;

			default:
				break;
		}
	}
}
