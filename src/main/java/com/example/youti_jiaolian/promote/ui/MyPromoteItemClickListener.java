/*
 * Item-click listener that MyPromteActivity registers on its list view after starting its load
 * task; it keeps a reference to that activity.
 */
package com.example.youti_jiaolian.promote.ui;

import android.view.View;
import android.widget.AdapterView;

final class MyPromoteItemClickListener implements AdapterView.OnItemClickListener {
	private final MyPromteActivity activity;

	MyPromoteItemClickListener(MyPromteActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
	}
	
}
