/*
 * About screen with three tappable rows: the user protocol page, a feedback screen started for a
 * result, and a manual update check. When the feedback screen returns RESULT_OK with a value
 * extra, the trimmed text is posted along with the token, uid and phone from the app prefs, and
 * blank text is dropped. onCreate also shows the installed version name in the version view.
 */
package com.example.youti_jiaolian.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.util.HttpUtil;
import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.YoutiApplication;
import com.example.youti_jiaolian.my_activity.MyActivity;
import com.example.youti_jiaolian.update.UpdateChecker;
import com.example.youti_jiaolian.user.ui.UserProtocol;
import com.loopj.android.http.RequestParams;

public class SettingAboutActivity extends MyActivity implements View.OnClickListener {
	private LinearLayout feedbackRow;
	private TextView versionView;
	private UpdateChecker updateChecker;
	private LinearLayout updateRow;
	private LinearLayout protocolRow;
	/**
	 * Request code matched in onActivityResult to tell the feedback result apart from any other
	 * result.
	 */
	private final int feedbackRequestCode = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
			if ((requestCode == feedbackRequestCode) && (data.hasExtra("value"))) {
				// Trimming first means input made only of spaces, such as three spaces, becomes
				// length 0 and sends nothing.
				String text = data.getStringExtra("value").trim();
				if (text.length() > 0) {
					RequestParams params = new RequestParams();
					params.put("token", ((YoutiApplication) getApplication()).prefs
							.getToken());

					params.put("uid", ((YoutiApplication) getApplication()).prefs
							.getUid());
					params.put("phone",
							((YoutiApplication) getApplication()).prefs
									.getPhone());
					params.put("text", text);
					HttpUtil.request("https://api.coach-service.example/app/feedback", params, new FeedbackResponseHandler(this));
				}
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_user_protocol:
			startActivity(new Intent(this, UserProtocol.class));
			break;
		case R.id.about_feedback:
			Intent intent = new Intent(this, FeedBackActivity.class);
			// An empty value extra makes FeedBackActivity fill its box with an empty string on its
			// first resume.
			intent.putExtra("value", "");
			startActivityForResult(intent, feedbackRequestCode);
			break;
		case R.id.about_update_version:
			// The update row runs its check through the UpdateChecker that onCreate built with
			// this activity.
			this.updateChecker.checkUpdate(true);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "SettingAboutActivity");
		setContentView(R.layout.setting_more_about);
		this.versionView = findViewById(R.id.about_cur_version);
		this.feedbackRow = findViewById(R.id.about_feedback);
		this.updateRow = findViewById(R.id.about_update_version);
		this.protocolRow = findViewById(R.id.about_user_protocol);
		this.updateChecker = new UpdateChecker(this);
		this.feedbackRow.setOnClickListener(this);
		this.updateRow.setOnClickListener(this);
		this.protocolRow.setOnClickListener(this);
		// If the package lookup fails, the version view falls back to the same prefix text without
		// a version name.
		try {
			PackageInfo packageInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			this.versionView.setText("示例应用_" + packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			this.versionView.setText("示例应用");
		}
	}
}
