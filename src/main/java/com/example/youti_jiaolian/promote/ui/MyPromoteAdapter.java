/*
 * Adapter for the own-promotions list, reading items straight from MyPromteActivity so that a
 * refresh after loading shows the new entries. Each row keeps a MyPromoteViewHolder in its tag, so
 * child views are looked up only when a row is first inflated.
 */
package com.example.youti_jiaolian.promote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.promote.PromoteItem;

final class MyPromoteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final MyPromteActivity activity;

	MyPromoteAdapter(MyPromteActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		MyPromoteViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					R.layout.promote_my_promote_list_item, parent,
					false);
			holder = new MyPromoteViewHolder(this.activity);
			holder.titleView = convertView.findViewById(R.id.title);
			holder.mediaIcon = convertView.findViewById(R.id.media_icon);
			holder.arrowIcon = convertView.findViewById(R.id.arrow_icon);
			convertView.setTag(holder);
		} else {
			holder = (MyPromoteViewHolder) convertView.getTag();
		}
		PromoteItem item = (PromoteItem) getItem(position);
		holder.titleView.setText(item.getTitle());
		// Type 0 shows the media icon and hides the arrow; any other type, such as 1 for the
		// fourth loaded entry, does the reverse. Both branches set both views because a recycled
		// row may carry the other state.
		if (item.getType() == 0) {
			holder.mediaIcon.setVisibility(View.VISIBLE);
			holder.arrowIcon.setVisibility(View.GONE);
		} else {
			holder.mediaIcon.setVisibility(View.GONE);
			holder.arrowIcon.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
