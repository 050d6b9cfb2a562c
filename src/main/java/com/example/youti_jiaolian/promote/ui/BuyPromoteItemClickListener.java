package com.example.youti_jiaolian.promote.ui;

import android.view.View;
import android.widget.AdapterView;

final class BuyPromoteItemClickListener implements AdapterView.OnItemClickListener {
	private final BuyPromoteActivity activity;

	BuyPromoteItemClickListener(BuyPromoteActivity paramMyPromteActivity) {
		this.activity = paramMyPromteActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Only one row is expanded at a time. A full notify is needed so the previously selected
		// row collapses as well.
		this.activity.selectedIndex = paramInt;
		this.activity.adapter.notifyDataSetChanged();
	}
}
