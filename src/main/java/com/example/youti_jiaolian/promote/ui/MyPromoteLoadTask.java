package com.example.youti_jiaolian.promote.ui;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import com.example.util.AsyncLoadTask;
import com.example.youti_jiaolian.promote.PromoteItem;

final class MyPromoteLoadTask extends AsyncLoadTask {
	private final MyPromteActivity activity;

	private MyPromoteLoadTask(MyPromteActivity paramMyPromteActivity) {
		this.activity = paramMyPromteActivity;
	}

	MyPromoteLoadTask(MyPromteActivity paramMyPromteActivity, byte paramByte) {
		this(paramMyPromteActivity);
	}

	@Override
	protected final Object doInBackground() {
		ArrayList localArrayList = new ArrayList();
		// Builds ten fixed items with titles ending in 0 to 9. Only index 3 gets type 1, all
		// others type 0.
		for (int i = 0; i < 10; i++) {
			PromoteItem localPromoteItem = new PromoteItem();
			localPromoteItem.setTitle("神马课程" + i);
			localPromoteItem.setType(0);
			if (i == 3)
				localPromoteItem.setType(1);
			localPromoteItem.setUrl("www.baidu.com");
			localPromoteItem.setDescription("这是一个奇妙的课程");
			localArrayList.add(localPromoteItem);
		}
		return localArrayList;
	}

	@Override
	protected final void onPostExecute(Object paramObject) {
		List localList = (List) paramObject;
		super.onPostExecute(localList);
		this.activity.loadingView.setVisibility(View.GONE);
		// Items are appended rather than replaced, so running the task twice doubles the rows.
		this.activity.items.addAll(localList);
		this.activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The spinner shows while loading. onPostExecute hides it again.
		this.activity.loadingView.setVisibility(View.VISIBLE);
	}
}
