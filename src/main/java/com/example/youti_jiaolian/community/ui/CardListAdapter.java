package com.example.youti_jiaolian.community.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youti_jiaolian.R;
import com.example.youti_jiaolian.community.CardEntity;

import edu.hust.ui.base.LineBreakGroup;

import java.util.List;

final class CardListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        final CommunityMainActivity activity;

        private CardListAdapter(final CommunityMainActivity activity2) {
            this.activity = activity2;
            this.inflater = LayoutInflater.from(this.activity);
        }

        CardListAdapter(final CommunityMainActivity activity2, final byte ignored) {
            this(activity2);
        }

        @Override
        public final int getCount() {
            return this.activity.cards.size();
        }

        @Override
        public final Object getItem(final int index) {
            return this.activity.cards.get(index);
        }

        @Override
        public final long getItemId(final int index) {
            return (long) index;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            CommunityCardHolder holder = null;
            View view;
            if (convertView == null) {
                view = this.inflater.inflate(R.layout.community_card_list_item, parent, false);
                holder = new CommunityCardHolder();
                holder.avatarView = (ImageView) view.findViewById(R.id.image_head);
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.summaryView = (TextView) view.findViewById(R.id.time);
                holder.contentLayout = (RelativeLayout) view.findViewById(R.id.delete);
                holder.commentCountView = (TextView) view.findViewById(R.id.main_body);
                holder.tagLayout = (LinearLayout) view.findViewById(R.id.line_group);
                holder.tagGroup = (LineBreakGroup) view.findViewById(R.id.image_groups);
                holder.divider = (View) view.findViewById(R.id.divider);
                holder.imageLayout = (LinearLayout) view.findViewById(R.id.btn_layout);
                holder.actionLayout = (LinearLayout) view.findViewById(R.id.forwarding_layout);
                holder.footerLayout = (LinearLayout) view.findViewById(R.id.information_layout);
                holder.likeView = (TextView) view.findViewById(R.id.forwarding);
                holder.replyView = (TextView) view.findViewById(R.id.information);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CommunityCardHolder) view.getTag();
            }
            holder.divider.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.INVISIBLE);
            final CardEntity card = (CardEntity) this.getItem(position);
	        this.activity.imageLoader.displayImage(card.getHeadImage(), holder.avatarView,
	                this.activity.displayOptions, new CardHeadImageListener(this));
            holder.titleView.setText(card.getTitle());
            holder.summaryView.setText(card.getTime());
            holder.commentCountView.setText(card.getBody());
            holder.tagLayout.setVisibility(View.GONE);
            List photoUrls = card.getPhotos();
            holder.tagGroup.removeAllViews();
            if (photoUrls != null && photoUrls.size() > 0) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                for (int photoIndex = 0; photoIndex < photoUrls.size(); ++photoIndex) {
                    final String photoUrl = (String) photoUrls.get(photoIndex);
                    final View imageLayout = this.inflater.inflate(R.layout.coach_home_page_info_img, null);
                    final ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imageV);
                    this.activity.imageLoader.displayImage(photoUrl, imageView, 
                    		this.activity.displayOptions, new CardThumbImageListener(this));
                    imageLayout.setOnClickListener(new ImagePreviewClickListener(
                    		this.activity, photoIndex, imageView, photoUrls));
                    holder.tagGroup.addView(imageLayout);
                }
            }
            holder.contentLayout.setOnClickListener(new DeleteCardClickListener(this, position));
            holder.likeView.setText("" + card.getCommentCount());
            holder.replyView.setText("" + card.getPraiseCount());
            holder.actionLayout.setOnClickListener(new ForwardCardClickListener(this, position));
            holder.footerLayout.setOnClickListener(new CommunityCardClickListener(this, position));
            return view;
        }
    }
