/*
 * Loads the replies list for the all-replies screen. The list is cleared before the load, three
 * sample comments are built, and the result is appended to the activity's items while the count
 * label is updated. commentCount is written while the comments are built and read when the result
 * is shown.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.drawable.BitmapDrawable;

import com.example.util.AsyncLoadTask;
import com.example.youti_jiaolian.R;

import java.util.ArrayList;
import java.util.List;

final class LoadCustomerRepeatTask extends AsyncLoadTask {

	final CommunityAllCustomerRepeatActivity activity;

	LoadCustomerRepeatTask(CommunityAllCustomerRepeatActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground() {
		List<CustomerRepeatItem> items = new ArrayList<CustomerRepeatItem>();
		// Each sample comment gets the current time and the default avatar bitmap from resources.
		for (int i = 0; i < 3; i++) {
			CustomerRepeatItem item = new CustomerRepeatItem(activity);
			item.name = "示例用户";
			item.time = System.currentTimeMillis();
			item.content = "感觉自己萌萌哒！！手贱一点开就后悔了";
			item.avatar = ((BitmapDrawable) activity.getResources().getDrawable(R.drawable.navigation_head_default)).getBitmap();
			items.add(item);
		}
		// 已加载的评论个数
		activity.commentCount = items.size();
		return items;
	}
	
	@SuppressWarnings("unchecked")
	@Override
    protected final void onPostExecute(Object result) {
		List<CustomerRepeatItem> items = (List<CustomerRepeatItem>) result;
		super.onPostExecute(items);
		// An empty result hides the count view; with three items the label reads "评论：3".
		if (items.size() > 0) {
			CommunityAllCustomerRepeatActivity.showDiscussCount(activity);
		} else {
			CommunityAllCustomerRepeatActivity.hideDiscussCount(activity);
		}
		
		// 更新评论个数
		activity.discussCountView.setText("评论：" + activity.commentCount);
		// 更新列表
		activity.items.addAll(items);
		
		activity.adapter.notifyDataSetChanged();
		
		
	}
	
	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.items.clear();
    }

}
