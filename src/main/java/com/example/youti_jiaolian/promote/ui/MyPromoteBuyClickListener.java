/*
 * Click listener for the bottom bar of MyPromteActivity that opens BuyPromoteActivity with a plain
 * intent and expects no result back.
 */
package com.example.youti_jiaolian.promote.ui;

import android.content.Intent;
import android.view.View;

final class MyPromoteBuyClickListener implements View.OnClickListener {
	private final MyPromteActivity activity;

	MyPromoteBuyClickListener(MyPromteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, BuyPromoteActivity.class);
		activity.startActivity(intent);
	}
}
