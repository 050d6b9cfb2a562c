/*
 * Lists the user's own posts from the activity's cards list. Each row shows the avatar and the
 * thumbnails through the activity's image loader, along with the title, time, body and the comment
 * and praise counts. Each row also gets its own listeners for delete, forward, discussion and
 * opening a thumbnail. Because rows are recycled, every bind resets visibility and removes the old
 * thumbnails before adding new ones.
 */
package com.example.youti_jiaolian.community.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.CardEntity;

import java.util.List;

/**
 * 我的Card适配器
 */
final class OwnCardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	
	final OwnCardActivity activity;

	OwnCardAdapter(OwnCardActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	
	@Override
	public final int getCount() {
		return activity.cards.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.cards.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.community_card_list_item, parent, false);
			holder = new CardViewHolder();
			holder.avatar = convertView.findViewById(R.id.image_head);
			holder.title = convertView.findViewById(R.id.title);
			holder.time = convertView.findViewById(R.id.time);
			holder.deleteButton = convertView.findViewById(R.id.delete);
			holder.body = convertView.findViewById(R.id.main_body);
			holder.lineGroup = convertView.findViewById(R.id.line_group);
			holder.imageGroups = convertView.findViewById(R.id.image_groups);
			holder.divider = convertView.findViewById(R.id.divider);
        	holder.buttonLayout = convertView.findViewById(R.id.btn_layout);
        	holder.forwardingLayout = convertView.findViewById(R.id.forwarding_layout);
        	holder.informationLayout = convertView.findViewById(R.id.information_layout);
        	holder.forwarding = convertView.findViewById(R.id.forwarding);
        	holder.information = convertView.findViewById(R.id.information);
			convertView.setTag(holder);
		} else {
			holder = (CardViewHolder) convertView.getTag();
		}

		// A recycled row may have had these views hidden, so they are made visible again on every
		// bind.
		holder.divider.setVisibility(View.VISIBLE);
		holder.buttonLayout.setVisibility(View.VISIBLE);
		holder.deleteButton.setVisibility(View.VISIBLE);
		
		CardEntity card = (CardEntity) getItem(position);
		// 设置用户头像
		activity.imageLoader.displayImage(card.getHeadImage(), holder.avatar, activity.displayOptions,
				new HeadImageListener(this));
		// 标题
		holder.title.setText(card.getTitle());
		// 时间
		holder.time.setText(card.getTime());
		// 主体
		holder.body.setText(card.getBody());

		// The photo strip starts hidden and is shown only when the post has at least one photo, so
		// a null or empty list shows no strip.
		holder.lineGroup.setVisibility(View.GONE);
		// 图片处理
		final List<String> photos = card.getPhotos();
		// Thumbnails from the row's previous post are removed first; without this, a recycled row
		// would keep adding to the old set.
		holder.imageGroups.removeAllViews();
		
		if (photos != null && photos.size() > 0) {
			holder.lineGroup.setVisibility(View.VISIBLE);
			for (int n = 0; n < photos.size(); n++) {
				String url = photos.get(n);
				View v = inflater.inflate(R.layout.coach_home_page_info_img, null);
				ImageView imageView = v.findViewById(R.id.imageV);
				activity.imageLoader.displayImage(url, imageView, activity.displayOptions,new ThumbImageListener(this));
				// Each thumbnail gets its index n and the whole photo list, so tapping the second
				// thumbnail opens the viewer at page 1.
				v.setOnClickListener(new ImageClickListener(activity, n, imageView, photos));
				holder.imageGroups.addView(v);
			}
		}

		// 删除按钮
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
		
		// Concatenating with an empty string turns the count into a String, so setText does not
		// take an int count as a resource id.
		holder.forwarding.setText(""+card.getCommentCount());
		holder.information.setText(""+card.getPraiseCount());//赞
		
		holder.forwardingLayout.setOnClickListener(new OwnCardForwardClickListener(this,
				position));
		holder.informationLayout.setOnClickListener(new DiscussClickListener(this,
				position));
		
		return convertView;

	}

}
