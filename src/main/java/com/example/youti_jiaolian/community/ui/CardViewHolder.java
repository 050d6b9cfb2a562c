/*
 * Caches the views of one post row, so the list adapter looks them up once per inflated row and
 * reuses them whenever the row is recycled.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import edu.hust.ui.base.LineBreakGroup;

final class CardViewHolder {

	ImageView avatar;
	
	TextView title;
	
	TextView time;
	
	TextView body;
	
	RelativeLayout deleteButton;
	
	LinearLayout lineGroup;
	
	LineBreakGroup imageGroups;
	
	View divider;
	
	LinearLayout buttonLayout;
	
	LinearLayout forwardingLayout;
	
	LinearLayout informationLayout;
	
	TextView forwarding;
	
	TextView information;
	
}
