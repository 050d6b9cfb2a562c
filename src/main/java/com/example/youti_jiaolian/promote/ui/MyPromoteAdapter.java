package com.example.youti_jiaolian.promote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.promote.PromoteItem;

/**
 * Lists MyPromteActivity.items. Each item's type picks which icon its row shows.
 */
final class MyPromoteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final MyPromteActivity activity;

	private MyPromoteAdapter(MyPromteActivity paramMyPromteActivity) {
		this.activity = paramMyPromteActivity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/**
	 * The byte argument is ignored. It only selects this package-visible constructor.
	 */
	MyPromoteAdapter(MyPromteActivity paramMyPromteActivity, byte paramByte) {
		this(paramMyPromteActivity);
	}

	@Override
	public final int getCount() {
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int paramInt) {
		return this.activity.items.get(paramInt);
	}

	@Override
	public final long getItemId(int paramInt) {
		// The position doubles as the id, so ids shift when the list changes.
		return paramInt;
	}

	@Override
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {

		MyPromoteViewHolder localMyPromoteViewHolder;
		// New rows are inflated once and their views cached in a holder in the tag.
		if (paramView == null) {
			paramView = this.inflater.inflate(
					R.layout.promote_my_promote_list_item, paramViewGroup,
					false);
			localMyPromoteViewHolder = new MyPromoteViewHolder(this.activity);
			localMyPromoteViewHolder.titleView = ((TextView) paramView.findViewById(R.id.title));
			localMyPromoteViewHolder.mediaIcon = ((ImageView) paramView.findViewById(R.id.media_icon));
			localMyPromoteViewHolder.arrowIcon = ((ImageView) paramView.findViewById(R.id.arrow_icon));
			paramView.setTag(localMyPromoteViewHolder);
		} else {
			localMyPromoteViewHolder = (MyPromoteViewHolder) paramView.getTag();
		}
		PromoteItem localPromoteItem = (PromoteItem) getItem(paramInt);
		localMyPromoteViewHolder.titleView.setText(localPromoteItem.getTitle());
		// Type 0 shows the media icon, any other type the arrow. Both branches set both views so
		// recycled rows drop stale icons. In the loaded list only index 3 shows the arrow.
		if (localPromoteItem.getType() == 0) {
			localMyPromoteViewHolder.mediaIcon.setVisibility(View.VISIBLE);
			localMyPromoteViewHolder.arrowIcon.setVisibility(View.GONE);
		} else {
			localMyPromoteViewHolder.mediaIcon.setVisibility(View.GONE);
			localMyPromoteViewHolder.arrowIcon.setVisibility(View.VISIBLE);
		}
		return paramView;
	}
}
