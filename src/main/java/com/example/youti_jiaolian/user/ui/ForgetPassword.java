package com.example.youti_jiaolian.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.util.ToastUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.ui.widget.TitleBar;
import com.loopj.android.http.RequestParams;

/**
 * Recovery step that sets a new password for "phone", using the "token" extra from the earlier
 * step.
 */
public class ForgetPassword extends MyActivity implements View.OnClickListener {

	private RelativeLayout deleteButton;
	private RelativeLayout deleteConfirmButton;
	private RelativeLayout nextButton;
	
	private EditText passwordEdit;
	private EditText confirmEdit;
	
	private String phone = "";
	private String password = "";
	private String token = "";
	private String url = "";

	/**
	 * Starts the target screen without extras.
	 */
	static void openActivity(ForgetPassword activity, Class<?> target) {
		Intent intent = new Intent();
		intent.setClass(activity, target);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "ForgetPassword");
		setContentView(R.layout.user_forget3_password);

		TitleBar title = (TitleBar) findViewById(R.id.titlebar);
		
		TextView titleView = (TextView) title
				.findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.forget3_title));

		RelativeLayout mid = (RelativeLayout) findViewById(R.id.searchBtn);
		mid.setVisibility(View.INVISIBLE);

		RelativeLayout right = (RelativeLayout) findViewById(R.id.addBtn);
		right.setVisibility(View.INVISIBLE);

		RelativeLayout more = (RelativeLayout) findViewById(R.id.moreBtn);
		more.setVisibility(View.INVISIBLE);

		nextButton = (RelativeLayout) findViewById(R.id.forget3_next_btn);
		nextButton.setOnClickListener(this);
		
		passwordEdit = (EditText) findViewById(R.id.forget3_password);
		confirmEdit  = (EditText) findViewById(R.id.forget3_password2);
		
		deleteButton = (RelativeLayout) findViewById(R.id.forget3_password_del);
		deleteButton.setOnClickListener(this);
		
		deleteConfirmButton = (RelativeLayout) findViewById(R.id.forget3_password_del2);
		deleteConfirmButton.setOnClickListener(this);

		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		// Either value is null if the extra was not set; it is still sent as is.
		token = intent.getStringExtra("token");
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.forget3_password_del:
			passwordEdit.setText("");
			break;

		case R.id.forget3_password_del2:
			confirmEdit.setText("");
			break;
			
		case R.id.forget3_next_btn:
			
			// The match is checked before the length, so a mismatch is reported first.
			if(!(passwordEdit.getText().toString()).equals(confirmEdit.getText().toString())){
				ToastUtil.show(this, "两次密码不一致");
				break;
			}

			password = passwordEdit.getText().toString();
			// Length must be 6 to 16 inclusive; 5 or 17 characters are rejected with a toast.
			if(!(password.length() >= 6 && password.length() <= 16)){
				ToastUtil.show(this, "密码长度不符");
				break;
			}

				url = "https://api.coachapp.example/user/changepwd";
				
				RequestParams requestParams = new RequestParams();
				requestParams.put("utype", YoutiApplication.getVersion());
				requestParams.put("pwd",password);
				requestParams.put("phone",phone);
				requestParams.put("token",token);
				// Nothing more happens on this screen until the callback runs.
				HttpUtil.sendRequest(url, requestParams,new ResetPasswordCallback(this));
			break;
		}
	}
}
