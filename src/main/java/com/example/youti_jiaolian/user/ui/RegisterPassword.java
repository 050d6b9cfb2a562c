/*
 * Third registration step: lets the user type a password and toggle whether it is shown. On next,
 * the password is passed to RegisterName together with the phone and token from the incoming
 * intent, which are forwarded unchanged. Nothing is sent to the server from this screen.
 */
package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.ui.widget.TitleBar;

public class RegisterPassword extends MyActivity implements View.OnClickListener {
	/**
	 * Mirrors showPasswordToggle's selected state; onClick flips both together so they never
	 * disagree.
	 */
	private boolean passwordVisible = false;
	private RelativeLayout nextButton;
	private EditText passwordInput;
	private View showPasswordToggle;
	private String phone = "";
	private String token = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register3_show_btn:
			if (passwordVisible) {
				passwordVisible = false;
				showPasswordToggle.setSelected(false);
				// Switching the input type between the password and visible-password variations is
				// what masks or reveals the characters.
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			} else {
				passwordVisible = true;
				showPasswordToggle.setSelected(true);
				passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			break;
		case R.id.register3_next_btn:
			// Spaces are removed before measuring, so "abc 123" becomes "abc123" and counts as 6
			// characters.
			String password = passwordInput.getText().toString().replaceAll(" ", "");
			// Accepted lengths are 6 to 16 inclusive; 5 or 17 characters show a toast and stay on
			// this screen.
			if (password.length() < 6 || password.length() > 16) {
				ToastUtil.show(this, "请按要求填写密码");
			} else {

				Bundle b = new Bundle();

				b.putString("phone", phone);
				b.putString("password", password);
				b.putString("token", token);
				Intent intent = new Intent();

				intent.setClass(RegisterPassword.this, RegisterName.class);
				intent.putExtras(b);
				// This activity is not finished, so Back from RegisterName returns here with the
				// typed password still in place.
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "RegisterPassword");
		setContentView(R.layout.user_register3_password);

		TitleBar titleBar = findViewById(R.id.titlebar);

		TextView title = titleBar.findViewById(R.id.title);
		title.setText(getResources().getString(R.string.register3_title));

		RelativeLayout searchButton = findViewById(R.id.searchBtn);
		searchButton.setVisibility(View.INVISIBLE);

		RelativeLayout addButton = findViewById(R.id.addBtn);
		addButton.setVisibility(View.INVISIBLE);

		RelativeLayout moreButton = findViewById(R.id.moreBtn);
		moreButton.setVisibility(View.INVISIBLE);

		nextButton = findViewById(R.id.register3_next_btn);
		nextButton.setOnClickListener(this);

		passwordInput = findViewById(R.id.register3_password);
		showPasswordToggle = findViewById(R.id.register3_show_btn);
		showPasswordToggle.setOnClickListener(this);

		Intent in = getIntent();

		this.phone = in.getStringExtra("phone");

		this.token = in.getStringExtra("token");
	}
}
