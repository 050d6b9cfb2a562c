/*
 * Inflates its own bar layout and reads back-button visibility and the title from styled
 * attributes. The back button is wired only when the context is an Activity, and the more button
 * gets a MenuToggleClickListener. showSendButton swaps the more button for a send button whose
 * listener the caller supplies through setSendClickListener.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.StyleableIds;

public class OwnCardTitleBar extends RelativeLayout {
	private RelativeLayout backButton;
	private RelativeLayout moreButton;
	private RelativeLayout sendButton;
	private TextView titleText;
	protected Context context;
	TitleBarPopupMenu popupMenu;

	public OwnCardTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		inflate(context, R.layout.community_title_bar, this);

		this.backButton = findViewById(R.id.register1_back_btn);
		this.moreButton = findViewById(R.id.index_head_moreBtn);
		this.sendButton = findViewById(R.id.index_head_sendBtn);
		this.titleText = findViewById(R.id.title);

		// Attribute index 0 decides back-button visibility and defaults to shown; index 1 gives
		// the title. The array is recycled once both are read.
		TypedArray ta = context.obtainStyledAttributes(attrs,
				StyleableIds.titleBarAttrs, 0 ,R.style.Widget_TitleBar_Style);

		this.backButton.setVisibility(ta.getBoolean(0, true) ? View.VISIBLE
				: View.GONE);

		this.titleText.setText(ta.getText(1));
		ta.recycle();

		if ((context instanceof Activity)) {
			this.backButton.setOnClickListener(new BackClickListener(this, context));
		}

		this.moreButton.setOnClickListener(new MenuToggleClickListener(this));
	}

	/**
	 * Converts 40 dp to pixels, adding 0.5 before truncating: density 1.5 gives 60.5, which
	 * becomes 60, and density 1.33 gives 53.7, which becomes 53.
	 */
	public static int getTitleBarHeight(Context context) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (40.0F * scale + 0.5F);
	}
	
	public static void prepare() {
	}
	
	public final void showSendButton() {
		moreButton.setVisibility(View.GONE);
		sendButton.setVisibility(View.VISIBLE);
	}
	
	public final void setSendClickListener(View.OnClickListener listener) {
		sendButton.setOnClickListener(listener);
	}
	
	public final void setTitle(String title) {
		this.titleText.setText(title);
	}
}
