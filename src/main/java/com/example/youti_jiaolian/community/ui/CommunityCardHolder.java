package com.example.youti_jiaolian.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import edu.hust.ui.base.LineBreakGroup;

/**
 * Holds the child views of one community card row.
 */
final class CommunityCardHolder {
	ImageView avatarView;
	LinearLayout imageLayout;
	TextView titleView;
	LinearLayout tagLayout;
	TextView likeView;
	TextView replyView;
	TextView commentCountView;
	TextView summaryView;
	LineBreakGroup tagGroup;
	LinearLayout footerLayout;
	View divider;
	LinearLayout actionLayout;
	RelativeLayout contentLayout;

}
