/*
 * Holds one comment in the replies list: the avatar bitmap, the author name, the text and a time
 * in milliseconds.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;

final class CustomerRepeatItem {

	Bitmap avatar;
	
	String name;
	
	String content;
	
	long time;

	final CommunityAllCustomerRepeatActivity activity;

	CustomerRepeatItem(CommunityAllCustomerRepeatActivity activity) {
		this.activity = activity;
	}

}
