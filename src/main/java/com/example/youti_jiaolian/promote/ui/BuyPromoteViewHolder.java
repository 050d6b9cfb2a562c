/*
 * Caches one buy-list row's title, message, arrow and buy button views, so BuyPromoteAdapter can
 * rebind a recycled row without searching it again.
 */
package com.example.youti_jiaolian.promote.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class BuyPromoteViewHolder {
	final BuyPromoteActivity activity;
	Button buyButton;
	ImageView arrowIcon;
	TextView messageView;
	TextView titleView;

	public BuyPromoteViewHolder(BuyPromoteActivity activity) {
		this.activity = activity;
	}
}
