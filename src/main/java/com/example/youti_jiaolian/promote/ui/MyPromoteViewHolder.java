/*
 * Caches one own-promotions row's title, media icon and arrow views, so MyPromoteAdapter can
 * rebind a recycled row directly.
 */
package com.example.youti_jiaolian.promote.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class MyPromoteViewHolder {
	final MyPromteActivity activity;
	ImageView mediaIcon;
	ImageView arrowIcon;
	TextView titleView;

	public MyPromoteViewHolder(MyPromteActivity activity) {
		this.activity = activity;
	}
}
