/*
 * Screen where feedback is typed. On resume, the value extra of the starting intent, if present,
 * prefills the box, and submitFeedback hands the typed text back to the caller and closes the
 * screen. onCreate wires listener objects to the title bar's save button and to the clear icon.
 */
package com.example.youti_jiaolian.setting.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.my_activity.MyActivity;

public class FeedBackActivity extends MyActivity {
	EditText editText;
	private ImageView clearButton;
	private TextView countView;
	private Intent intent;
	private FeedBackTitleBar titleBar;

	/**
	 * Puts the text under the same value key that SettingAboutActivity reads in onActivityResult,
	 * so both sides must keep that key in step.
	 */
	protected final void submitFeedback() {
		Intent result = new Intent();
		result.putExtra("value", this.editText.getText().toString());
		setResult(Activity.RESULT_OK, result);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initPage(savedInstanceState, "FeedBackActivity");
		setContentView(R.layout.setting_feedback_activity);
		this.editText = findViewById(R.id.edittext);
		this.clearButton = findViewById(R.id.fork);
		this.countView = findViewById(R.id.count);
		this.titleBar = findViewById(R.id.titlebar);
		this.titleBar.setSaveClickListener(new FeedBackSubmitListener(this));
		this.clearButton.setOnClickListener(new FeedBackClearListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		this.intent = getIntent();

		// The "value" text from the starting intent is applied once, then dropped so a later
		// resume keeps what was typed.
		if (this.intent.hasExtra("value"))
			this.editText.setText(this.intent.getStringExtra("value"));
		this.intent.removeExtra("value");
	}
}
