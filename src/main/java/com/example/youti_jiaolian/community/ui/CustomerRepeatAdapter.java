/*
 * Feeds the comment rows of the all-replies screen into a list. The count and the items come
 * straight from the activity's items list, and each row is filled from one CustomerRepeatItem.
 * Rows are recycled through a holder kept in the view's tag, and the feedback text hands its
 * clicks to the activity itself.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.util.DateUtil;
import com.example.youti_jiaolian.R;

final class CustomerRepeatAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	final CommunityAllCustomerRepeatActivity activity;
	
	CustomerRepeatAdapter(CommunityAllCustomerRepeatActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The row index doubles as the id, so an id does not stay with a comment when the list
		// changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CustomerRepeatViewHolder holder;
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.community_all_customer_repeat_list_item, parent, false);
			holder = new CustomerRepeatViewHolder();
			holder.avatar = convertView.findViewById(R.id.head);
			holder.name = convertView.findViewById(R.id.name);
			holder.feedback = convertView.findViewById(R.id.feedback);
			holder.time = convertView.findViewById(R.id.time);
			holder.body = convertView.findViewById(R.id.main_body);
			convertView.setTag(holder);
		} else {
			holder = (CustomerRepeatViewHolder) convertView.getTag();
		}
		CustomerRepeatItem item = (CustomerRepeatItem) getItem(position);
		// 设置用户头像
		holder.avatar.setBackgroundDrawable(new BitmapDrawable(item.avatar));
		// 名称
		holder.name.setText(item.name);
		// Tag
		holder.feedback.setTag(item.name);
		holder.feedback.setOnClickListener(activity);
		// 时间
		holder.time.setText(DateUtil.formatTime(item.time));
		// 主体
		holder.body.setText(item.content);
		return convertView;
	}

}
