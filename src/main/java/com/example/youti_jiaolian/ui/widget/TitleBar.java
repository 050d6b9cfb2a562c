/*
 * Inflates a title bar layout into itself and applies styled attributes: whether the back button
 * is visible and the title text. When hosted by an Activity, the back button finishes it through
 * FinishClickListener; the more button is hidden but keeps this as its listener.
 */
package com.example.youti_jiaolian.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.StyleableIds;

public class TitleBar extends RelativeLayout implements View.OnClickListener
{
	protected Context context;
	private TextView titleView;
	private RelativeLayout backButton;
	private RelativeLayout moreButton;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		inflate(context, R.layout.widget_titlebar, this);

		backButton = findViewById(R.id.backBtn);
		moreButton = findViewById(R.id.moreBtn);
		titleView = findViewById(R.id.title);

		// Indices 0 and 1 follow the order of StyleableIds.titleBarAttrs, and attributes missing
		// from XML fall back to R.style.Widget_TitleBar_Style.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.titleBarAttrs,
				0, R.style.Widget_TitleBar_Style);

		backButton.setVisibility(typedArray.getBoolean(0, true) ? View.VISIBLE : View.GONE);
        titleView.setText(typedArray.getText(1));

		// FinishClickListener casts its context to Activity, so it is attached only when that cast
		// holds.
		if (context instanceof Activity) {
			backButton.setOnClickListener(new FinishClickListener(this, context));
		}

		moreButton.setOnClickListener(this);
		moreButton.setVisibility(View.INVISIBLE);

		// Both values are read before recycling, since a recycled TypedArray must not be used.
		typedArray.recycle();
	}

	public void onClick(View v) {
		v.getId();
	}
}
