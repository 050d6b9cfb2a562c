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
	private Boolean agreed = false;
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

	static void launchWithExtras(RegisterTel page, Class target, Bundle extras) {
		page.navigateWithExtras(target, extras);
	}

	private void navigateWithExtras(Class target, Bundle extras) {
		Intent navI = new Intent();
		navI.setClass(RegisterTel.this, target);
		if (extras != null) {
			navI.putExtras(extras);
		}
		startActivity(navI);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register1_next_btn:
			if (agreed) {
				smsUrl = "http://api.coach.example/sms/send";
				
				phone = telInput.getText().toString().replaceAll(" ", "");
				if (phone.length() != 11) {
					ToastUtil.show(this, "请核对手机号码");
					break;
				}
				
				RequestParams sparams = new RequestParams();
				sparams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
				sparams.put("utype", ((YoutiApplication) getApplication()).getVersion());
				sparams.put("phone", phone);
				sparams.put("scode", "CAPTCHA_CODE_PLACEHOLDER");
				sparams.put("op",0);

				HttpUtil.request(smsUrl, sparams, new RegisterSmsCallback(this));
			} else {
				ToastUtil.show(this, "您还没有同意 “教练员行为规范”");
			}

			break;
		case R.id.register1_yes_btn:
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
			this.navigateWithExtras(UserProtocol.class, null);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "RegisterTel");
		setContentView(R.layout.user_register1_tel);

		TitleBar tb = (TitleBar) findViewById(R.id.titlebar);

		TextView title = (TextView) tb.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.register1_title));

		RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = (RelativeLayout) findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = (RelativeLayout) findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		deleteButton = (RelativeLayout) findViewById(R.id.register1_tel_del);
		deleteButton.setOnClickListener(this);

		agreeToggle = findViewById(R.id.register1_yes_btn);
		agreeToggle.setOnClickListener(this);

		nextButton = (RelativeLayout) findViewById(R.id.register1_next_btn);
		nextButton.setOnClickListener(this);

		telInput = (EditText) findViewById(R.id.register1_tel_num);

		scodeInput = (EditText) findViewById(R.id.register1_scode_num);
		
		scodeImage = (ImageView) findViewById(R.id.resister1_scode_img);
		scodeImage.setOnClickListener(this);

		View agreementLink = findViewById(R.id.register1_link_text);
		agreementLink.setOnClickListener(this);

	}
}
