/*
 * Plain holder for the views of one community card, so they can be reached again without searching
 * the layout; it has no methods, and its users assign and read the fields directly.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import edu.hust.ui.base.LineBreakGroup;

final class CommunityCardHolder {
	ImageView avatarView;
	LinearLayout buttonLayout;
	TextView titleView;
	LinearLayout lineGroup;
	TextView forwardingView;
	TextView informationView;
	TextView bodyView;
	TextView timeView;
	LineBreakGroup imageGroup;
	LinearLayout informationLayout;
	View divider;
	LinearLayout forwardingLayout;
	RelativeLayout deleteLayout;

}
