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
	 * Request code for FeedBackActivity. onActivityResult matches it.
	 */
	private final int requestCode = 1;

	@Override
	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
		// Feedback is sent only on RESULT_OK for this request with a "value" extra. Text is
		// trimmed first, so input of only spaces becomes empty and nothing is sent.
		if (paramInt2 == Activity.RESULT_OK)
			if ((paramInt1 == requestCode) && (paramIntent.hasExtra("value"))) {
				String str = paramIntent.getStringExtra("value").trim();
				if (str.length() > 0) {
					RequestParams localv = new RequestParams();
					localv.put("token", ((YoutiApplication) getApplication()).prefs
							.getToken());

					localv.put("uid", ((YoutiApplication) getApplication()).prefs
							.getUid());
					localv.put("phone",
							((YoutiApplication) getApplication()).prefs
									.getPhone());
					localv.put("text", str);
					// Same token, uid and phone fields as a comment reply, plus the trimmed text.
					HttpUtil.request("https://api.coach-service.example/app/feedback", localv, new FeedbackResponseHandler(this));
				}
			}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.about_user_protocol:
			startActivity(new Intent(this, UserProtocol.class));
			break;
		case R.id.about_feedback:
			Intent localIntent = new Intent(this, FeedBackActivity.class);
			// Starts the editor empty. FeedBackActivity copies this extra into its field on
			// resume.
			localIntent.putExtra("value", "");
			startActivityForResult(localIntent, requestCode);
			break;
		case R.id.about_update_version:
			this.updateChecker.checkUpdate(Boolean.valueOf(true));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.initPage(paramBundle, "SettingAboutActivity");
		setContentView(R.layout.setting_more_about);
		this.versionView = ((TextView) findViewById(R.id.about_cur_version));
		this.feedbackRow = ((LinearLayout) findViewById(R.id.about_feedback));
		this.updateRow = ((LinearLayout) findViewById(R.id.about_update_version));
		this.protocolRow = ((LinearLayout) findViewById(R.id.about_user_protocol));
		this.updateChecker = new UpdateChecker(this);
		this.feedbackRow.setOnClickListener(this);
		this.updateRow.setOnClickListener(this);
		this.protocolRow.setOnClickListener(this);
		// If this package's info cannot be read, the label falls back to the app name alone,
		// without a version.
		try {
			PackageInfo localPackageInfo = getPackageManager()
					.getPackageInfo(getPackageName(), 0);
			TextView localTextView = this.versionView;
			StringBuilder localStringBuilder1 = new StringBuilder(String
					.valueOf("示例应用"));
			String str = localPackageInfo.versionName;
			// The label is the app name, "_" and versionName joined.
			localTextView.setText(localStringBuilder1.append("_").append(str).toString());
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			localNameNotFoundException.printStackTrace();
			this.versionView.setText("示例应用");
		}
	}
}
