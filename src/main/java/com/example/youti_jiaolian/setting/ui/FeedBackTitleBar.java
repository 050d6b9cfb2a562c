/*
 * Custom title bar for the feedback screen that inflates its own layout into itself and reads
 * styled attributes for back-button visibility and title text. The save button has no listener
 * until the hosting activity calls setSaveClickListener.
 */
package com.example.youti_jiaolian.setting.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.StyleableIds;

public class FeedBackTitleBar extends RelativeLayout {
	protected Context context;
	private RelativeLayout backButton;
	private TextView titleView;
	private RelativeLayout saveButton;

	public FeedBackTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(context, R.layout.setting_feedback_title_bar, this);
		this.backButton = findViewById(R.id.backBtn);
		this.titleView = findViewById(R.id.title);
		this.saveButton = findViewById(R.id.saveBtn);
		TypedArray attributes = context.obtainStyledAttributes(
				attrs, StyleableIds.titleBarAttrs, 0,
				R.style.Widget_TitleBar_Style);
		// Attribute index 0 controls the back button and defaults to visible when unset; index 1
		// supplies the title text.
		this.backButton.setVisibility(attributes.getBoolean(0, true) ? View.VISIBLE
				: View.GONE);
		this.titleView.setText(attributes.getText(1));
		this.backButton.setOnClickListener(new FeedBackBackListener(this,
				context));
		// The attributes are released only after both reads, since a recycled TypedArray must not
		// be used again.
		attributes.recycle();
	}

	public final void setSaveClickListener(View.OnClickListener listener) {
		this.saveButton.setOnClickListener(listener);
	}
}
