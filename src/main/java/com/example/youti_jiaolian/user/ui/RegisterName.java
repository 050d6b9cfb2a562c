package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.os.Bundle;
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

public class RegisterName extends MyActivity implements View.OnClickListener {
	String phone = "";
	String password = "";
	String nickname = "";
	String token = "";
	
	private RelativeLayout completeButton;
	private EditText nameInput;

	static void navigateTo(RegisterName page, Class target) {
		Intent navI = new Intent();
		navI.setClass(page, target);
		page.startActivity(navI);
	}

	// Submits the final registration with the collected phone, name, password and token
	static void register(RegisterName page) {
		RequestParams registerParams = new RequestParams();
		registerParams.put("phone", page.phone);
		registerParams.put("name", page.nickname);
		registerParams.put("pwd", page.password);
		registerParams.put("token", page.token);
		registerParams.put("utype", ((YoutiApplication) page.getApplication()).getVersion());

		HttpUtil.request("https://api.coach.example/user/reg", registerParams, new RegisterCallback(page));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register4_complete_btn:
			nickname = nameInput.getText().toString().trim();
			
			RequestParams nicknameParams = new RequestParams();
			nicknameParams.put("name", nickname);
			nicknameParams.put("phone", phone);
			nicknameParams.put("token", token);
			nicknameParams.put("utype", ((YoutiApplication) getApplication()).getVersion());
			
			HttpUtil.request("https://api.coach.example/user/named", nicknameParams, new SetNameCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "RegisterName");
		setContentView(R.layout.user_register4_name);

		TitleBar tb = (TitleBar) findViewById(R.id.titlebar);

		TextView title = (TextView) tb.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.register4_title));

		RelativeLayout searchButton = (RelativeLayout) findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = (RelativeLayout) findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = (RelativeLayout) findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		completeButton = (RelativeLayout) findViewById(R.id.register4_complete_btn);
		completeButton.setOnClickListener(this);
		
		nameInput = (EditText) findViewById(R.id.register4_name);

		Intent in = getIntent();

		this.phone = in.getStringExtra("phone");
		this.password = in.getStringExtra("password");
		this.token = in.getStringExtra("token");
	}
}
