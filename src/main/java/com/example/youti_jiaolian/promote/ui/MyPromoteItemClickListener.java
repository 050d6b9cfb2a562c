package com.example.youti_jiaolian.promote.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Receives row clicks from MyPromteActivity's list. onItemClick takes no action.
 */
final class MyPromoteItemClickListener implements AdapterView.OnItemClickListener {
	private final MyPromteActivity activity;

	MyPromoteItemClickListener(MyPromteActivity paramMyPromteActivity) {
		this.activity = paramMyPromteActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
	}
	
}
