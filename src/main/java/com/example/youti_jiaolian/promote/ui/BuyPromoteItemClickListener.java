/*
 * Item-click listener for the buy list that marks the tapped row as selected and redraws the list.
 */
package com.example.youti_jiaolian.promote.ui;

import android.view.View;
import android.widget.AdapterView;

final class BuyPromoteItemClickListener implements AdapterView.OnItemClickListener {
	private final BuyPromoteActivity activity;

	BuyPromoteItemClickListener(BuyPromoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		this.activity.selectedIndex = position;
		// Without this redraw, the previously selected row would stay expanded and the tapped one
		// would stay collapsed.
		this.activity.adapter.notifyDataSetChanged();
	}
}
