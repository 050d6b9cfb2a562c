package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.util.HttpUtil;
import com.example.util.ImageUtil;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.MainScreenActivity;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.loopj.android.http.RequestParams;

public class Login extends MyActivity implements View.OnClickListener {
	private RelativeLayout newUserButton;
	private RelativeLayout forgetButton;
	private RelativeLayout loginButton;
	private ImageView userHeadImage;
	private ImageView scodeImage;
	private EditText scodeInput;
	String username = "";

	final void navigateTo(Class target) {
		Intent navI = new Intent();
		navI.setClass(Login.this, target);
		startActivity(navI);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_newuser_btn:
			navigateTo(RegisterTel.class);
			break;
		case R.id.login_forget_btn:
			navigateTo(ForgetTel.class);
			break;
		case R.id.login_login_btn:
			((YoutiApplication) getApplication()).clearLoginData();
			String password;
			username = ((EditText) this.findViewById(R.id.login_input_username)).getText().toString().replaceAll(" ",
					"");
			if (username.length() != 11) {
				ToastUtil.show(this, "请核对手机号码");
				break;
			}

			password = ((EditText) this.findViewById(R.id.login_input_password)).getText().toString().replaceAll(" ",
					"");
			if (password.length() == 0) {
				ToastUtil.show(this, "请填写密码");
				break;
			}

			String api = "https://203.0.113.10:9915";

			RequestParams loginRequestParams = new RequestParams();
			loginRequestParams.put("mobile", username);
			loginRequestParams.put("password", password);
			loginRequestParams.put("userType", ((YoutiApplication) getApplication()).getVersion());
			loginRequestParams.put("captchaKey", ((YoutiApplication) getApplication()).getDeviceUuid());
			loginRequestParams.put("captchaStr", "CAPTCHA_CODE_PLACEHOLDER");

			HttpUtil.request(api, loginRequestParams, new LoginCallback(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "Login");
		setContentView(R.layout.active_login);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (((YoutiApplication) this.getApplication()).prefs.isLogin()) {
			navigateTo(MainScreenActivity.class);

		} else {

			newUserButton = (RelativeLayout) findViewById(R.id.login_newuser_btn);
			newUserButton.setOnClickListener(this);

			forgetButton = (RelativeLayout) findViewById(R.id.login_forget_btn);
			forgetButton.setOnClickListener(this);

			loginButton = (RelativeLayout) findViewById(R.id.login_login_btn);
			loginButton.setOnClickListener(this);

			userHeadImage = (ImageView) findViewById(R.id.login_user_head);
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.navigation_head_default);
			BitmapDrawable drawable = new BitmapDrawable(ImageUtil.toRoundBitmap(bitmap, bitmap.getWidth() / 2));
			userHeadImage.setImageDrawable(drawable);

			scodeImage = (ImageView) findViewById(R.id.login_scode_img);
			scodeImage.setOnClickListener(this);
			scodeInput = (EditText) findViewById(R.id.login_scode_num);
		}
	}

}
