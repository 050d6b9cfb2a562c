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

/**
 * Recovery step that checks the code sent to "phone"; resending is locked for a 60 s countdown.
 */
public class ForgetCode extends MyActivity implements View.OnClickListener {
	
	private RelativeLayout nextButton;
	private RelativeLayout deleteButton;

	private EditText codeEdit;
	TextView resendText; 
	/**
	 * Seconds left before resend is allowed; startCountdown resets it to 60.
	 */
	int countdown = 60;
	String phone = "";
	private String scode = "";

	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "ForgetCode");
		setContentView(R.layout.user_forget2_code);

		TitleBar title = (TitleBar) findViewById(R.id.titlebar);

		TextView titleView = (TextView) title.findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.forget2_title));

		RelativeLayout mid = (RelativeLayout) findViewById(R.id.searchBtn);
		mid.setVisibility(View.INVISIBLE);

		RelativeLayout right = (RelativeLayout) findViewById(R.id.addBtn);
		right.setVisibility(View.INVISIBLE);

		RelativeLayout more = (RelativeLayout) findViewById(R.id.moreBtn);
		more.setVisibility(View.INVISIBLE);

		deleteButton = (RelativeLayout) findViewById(R.id.forget2_code_del);
		deleteButton.setOnClickListener(this);

		nextButton = (RelativeLayout) findViewById(R.id.forget2_next_btn);
		nextButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.forget2_code_num);
		resendText = (TextView) findViewById(R.id.forget2_resend_text);

		resendText.setOnClickListener(this);
		resendText.setClickable(false);

		Intent receivedIntent = getIntent();
		// Either extra is null if the starting screen did not set it.
		phone = receivedIntent.getStringExtra("phone");
		scode = receivedIntent.getStringExtra("scode");

		startCountdown();
	}

	/**
	 * Greys out and disables resend, resets the count and posts message 0 to the countdown
	 * handler.
	 */
	private void startCountdown() {
		resendText.setTextColor(getResources().getColor(R.color.text_default_color_grey));
		resendText.setClickable(false);
		countdown = 60;
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * A field initializer runs before onCreate, so the handler already exists when onCreate starts
	 * the first countdown.
	 */
	Handler handler = new ResendCountdownHandler(this);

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
			// The countdown restarts before the request, so repeated taps cannot resend during the
			// wait.
			startCountdown();
			RequestParams requestParams2 = new RequestParams();
			requestParams2.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			requestParams2.put("utype", YoutiApplication.getVersion());
			requestParams2.put("phone", phone);
			requestParams2.put("scode", scode);
			requestParams2.put("op", 1);
			HttpUtil.sendRequest("https://api.coachapp.example/sms/send", requestParams2,
					new SendCodeCallback(this));
			break;

		case R.id.forget2_next_btn:
			url = "https://api.coachapp.example/sms/valid";
			// Spaces are stripped so a code typed with spaces is still sent as one string.
			String code = codeEdit.getText().toString().replaceAll(" ", "");
			RequestParams requestParams3 = new RequestParams();
			requestParams3.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			requestParams3.put("utype", YoutiApplication.getVersion());
			requestParams3.put("scode", code);
			requestParams3.put("phone", phone);
			HttpUtil.sendRequest(url, requestParams3, new VerifyCodeCallback(this));
			break;

			default:
				break;
		}
	}
}
