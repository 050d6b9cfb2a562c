/*
 * Task that fills the own-promotions list. onPreExecute shows the loading view, and doInBackground
 * builds ten PromoteItem entries with fixed text. onPostExecute then hides the loading view,
 * appends the entries to the activity's items and refreshes the adapter.
 */
package com.example.youti_jiaolian.promote.ui;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.example.util.AsyncLoadTask;
import com.example.youti_jiaolian.promote.PromoteItem;

final class MyPromoteLoadTask extends AsyncLoadTask {
	private final MyPromteActivity activity;

	MyPromoteLoadTask(MyPromteActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < 10; i++) {
			PromoteItem item = new PromoteItem();
			item.setTitle("神马课程" + i);
			item.setType(0);
			// Index 3 gets type 1, so MyPromoteAdapter shows an arrow instead of the media icon on
			// that fourth row only.
			if (i == 3)
				item.setType(1);
			item.setUrl("www.baidu.com");
			item.setDescription("这是一个奇妙的课程");
			items.add(item);
		}
		return items;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List loaded = (List) result;
		super.onPostExecute(loaded);
		this.activity.loadingView.setVisibility(View.GONE);
		this.activity.items.addAll(loaded);
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.loadingView.setVisibility(View.VISIBLE);
	}
}
