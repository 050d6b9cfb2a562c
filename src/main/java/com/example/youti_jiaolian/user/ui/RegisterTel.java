/*
 * First registration step: takes a phone number and an agreement toggle. When the user has agreed
 * and the number has 11 characters, it requests an SMS code, and RegisterSmsCallback handles the
 * reply. The agreement link opens UserProtocol. The delete button clears the number. phone is
 * package-visible and assigned just before the request, so it holds the number that was actually
 * sent.
 */
package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.ui.widget.TitleBar;
import com.loopj.android.http.RequestParams;

public class RegisterTel extends MyActivity implements View.OnClickListener {
	/**
	 * Starts false, so next is refused until the agreement toggle has been tapped an odd number of
	 * times.
	 */
	private boolean agreed = false;
	private RelativeLayout nextButton;
	private RelativeLayout deleteButton;
	private EditText telInput;
	private View agreeToggle;
	private EditText scodeInput;
	private ImageView scodeImage;
	private String scode = "";
	private String smsUrl = "";
	
	String phone = "";
	
	private String token = "";

	/**
	 * Static entry point forwarding to the private navigateWithExtras, so other classes in the
	 * package can start activities from this page.
	 */
	static void launchWithExtras(RegisterTel page, Class target, Bundle extras) {
		page.navigateWithExtras(target, extras);
	}

	private void navigateWithExtras(Class target, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(RegisterTel.this, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register1_next_btn:
			// Agreement is checked before the number, so with agreement off no phone-number toast
			// is shown.
			if (agreed) {
				smsUrl = "http://api.coach.example/sms/send";
				
				// Assigned before the length check, so phone keeps the rejected value when the
				// check fails.
				phone = telInput.getText().toString().replaceAll(" ", "");
				if (phone.length() != 11) {
					ToastUtil.show(this, "请核对手机号码");
					break;
				}
				
				RequestParams smsParams = new RequestParams();
				smsParams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
				smsParams.put("utype", ((YoutiApplication) getApplication()).getVersion());
				smsParams.put("phone", phone);
				smsParams.put("scode", "CAPTCHA_CODE_PLACEHOLDER");
				// op 0 matches the resend request RegisterCode sends.
				smsParams.put("op",0);

				HttpUtil.request(smsUrl, smsParams, new RegisterSmsCallback(this));
			} else {
				ToastUtil.show(this, "您还没有同意 “教练员行为规范”");
			}

			break;
		case R.id.register1_yes_btn:
			// Each tap flips both the flag and the view's selected state, keeping them in step.
			if (agreed) {
				agreeToggle.setSelected(false);
				agreed = false;
			} else {
				agreeToggle.setSelected(true);
				agreed = true;
			}
			break;
		case R.id.register1_tel_del:
			telInput.setText("");
			break;
		case R.id.register1_link_text:
			// Passes null extras, so the intent carries none.
			this.navigateWithExtras(UserProtocol.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "RegisterTel");
		setContentView(R.layout.user_register1_tel);

		TitleBar titleBar = findViewById(R.id.titlebar);

		TextView title = titleBar.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.register1_title));

		RelativeLayout searchButton = findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		deleteButton = findViewById(R.id.register1_tel_del);
		deleteButton.setOnClickListener(this);

		agreeToggle = findViewById(R.id.register1_yes_btn);
		agreeToggle.setOnClickListener(this);

		nextButton = findViewById(R.id.register1_next_btn);
		nextButton.setOnClickListener(this);

		telInput = findViewById(R.id.register1_tel_num);

		scodeInput = findViewById(R.id.register1_scode_num);
		
		scodeImage = findViewById(R.id.resister1_scode_img);
		scodeImage.setOnClickListener(this);

		View agreementLink = findViewById(R.id.register1_link_text);
		agreementLink.setOnClickListener(this);

	}
}
