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

/**
 * First recovery step: reads the phone number and the code from the image, then sends the request.
 */
public class ForgetTel extends MyActivity implements View.OnClickListener {

	private RelativeLayout nextButton;
	private RelativeLayout deleteButton;
	private EditText telEdit;
	private EditText scodeEdit;
	private ImageView scodeImage;

	private String phone = "";
	private String url = "";
	String tel = "";
	private String scode = "";

	/**
	 * Copies the given extras, if any, into the intent for the next step.
	 */
	static void openActivity(ForgetTel activity, Class<?> target, Bundle extras) {
		Intent intent = new Intent();
		intent.setClass(activity, target);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "ForgetTel");
		setContentView(R.layout.user_forget1_tel);

		TitleBar title = (TitleBar) findViewById(R.id.titlebar);

		TextView titleView = (TextView) title.findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.forget1_title));

		RelativeLayout mid = (RelativeLayout) findViewById(R.id.searchBtn);
		mid.setVisibility(View.INVISIBLE);

		RelativeLayout right = (RelativeLayout) findViewById(R.id.addBtn);
		right.setVisibility(View.INVISIBLE);

		RelativeLayout more = (RelativeLayout) findViewById(R.id.moreBtn);
		more.setVisibility(View.INVISIBLE);

		deleteButton = (RelativeLayout) findViewById(R.id.forget1_tel_del);
		deleteButton.setOnClickListener(this);

		nextButton = (RelativeLayout) findViewById(R.id.forget1_next_btn);
		nextButton.setOnClickListener(this);

		telEdit = (EditText) findViewById(R.id.forget1_tel_num);
		scodeEdit = (EditText) findViewById(R.id.forget1_scode_num);
		scodeImage = (ImageView) findViewById(R.id.forget1_scode_img);
		scodeImage.setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.forget1_tel_del:
			telEdit.setText("");
			break;

		case R.id.forget1_next_btn:
			url = "https://api.coachapp.example/user/findpwd";
			// Spaces are stripped before the check, so a number typed in groups still counts.
			tel = telEdit.getText().toString().replaceAll(" ", "");
			// Only the length is checked; any 11 characters pass, e.g. "138 1234 5678" becomes 11
			// digits.
			if (tel.length() != 11) {
				ToastUtil.show(this, "请核对手机号码");
				break;
			}
			scode = scodeEdit.getText().toString().replaceAll(" ", "");
			RequestParams requestParams = new RequestParams();
			requestParams.put("key", ((YoutiApplication) getApplication()).getDeviceUuid());
			requestParams.put("utype", YoutiApplication.getVersion());
			requestParams.put("phone", tel);
			requestParams.put("scode", "YOUR_SCODE");
			HttpUtil.sendRequest(url, requestParams, new SmsSendCallback(this));

			break;
		}
	}
}
