/*
 * Closes the full-screen image viewer: the pager's pages are removed, and the dialog that
 * ImageClickListener stored on the activity is dismissed.
 */
package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class DismissClickListener implements View.OnClickListener{
	
	final OwnCardImagePagerAdapter owner;
	
	private final ViewPager pager;
	
	DismissClickListener(OwnCardImagePagerAdapter owner,ViewPager pager){
		this.owner = owner;
		this.pager = pager;
	}

	@Override
	public final void onClick(View v) {
		pager.removeAllViews();
		owner.owner.activity.dialog.dismiss();
	}
	
}
