/*
 * Caches the five views of one comment row for reuse when the row is recycled.
 */
package com.example.youti_jiaolian.community.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class CustomerRepeatViewHolder {

	ImageView avatar;
	
	TextView name;
	
	TextView feedback;
	
	TextView time;
	
	TextView body;
}
