package com.example.youti_jiaolian.promote.ui;

import android.content.Intent;
import android.view.View;

final class MyPromoteBuyClickListener implements View.OnClickListener {
	private final MyPromteActivity activity;

	MyPromoteBuyClickListener(MyPromteActivity paramMyPromteActivity) {
		this.activity = paramMyPromteActivity;
	}

	@Override
	public final void onClick(View paramView) {
		// Opens BuyPromoteActivity with no extras. That screen loads its own list in onCreate.
		Intent it = new Intent(this.activity, BuyPromoteActivity.class);
		activity.startActivity(it);
	}
}
