/*
 * Supplies the rows of the community card list from the activity's cards list, the one store that
 * the load handler appends to and the delete listener shrinks. Each row is inflated once, and its
 * child views are cached in a CommunityCardHolder kept in the view's tag. On every bind the row is
 * reset and refilled from one CardEntity. Avatars and photo thumbnails are fetched through the
 * activity's image loader, and each clickable part gets a fresh listener carrying the row's
 * position.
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

final class CardListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * Owner of the cards list, image loader, display options and adapter that this class and
         * its listeners reach through this field.
         */
        final CommunityMainActivity activity;

        CardListAdapter(final CommunityMainActivity activity) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(this.activity);
        }

        @Override
        public final int getCount() {
            // Reads the size straight from the activity's list, so a change to that list shows
            // only after notifyDataSetChanged.
            return this.activity.cards.size();
        }

        @Override
        public final Object getItem(final int index) {
            return this.activity.cards.get(index);
        }

        @Override
        public final long getItemId(final int index) {
            // The position doubles as the id, so an id moves to another card once an earlier card
            // is removed.
            return index;
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            CommunityCardHolder holder = null;
            View view;
            // A new row has its views looked up once and stored in the tag. A recycled convertView
            // gives them back without another findViewById.
            if (convertView == null) {
                view = this.inflater.inflate(R.layout.community_card_list_item, parent, false);
                holder = new CommunityCardHolder();
                holder.avatarView = view.findViewById(R.id.image_head);
                holder.titleView = view.findViewById(R.id.title);
                holder.timeView = view.findViewById(R.id.time);
                holder.deleteLayout = view.findViewById(R.id.delete);
                holder.bodyView = view.findViewById(R.id.main_body);
                holder.lineGroup = view.findViewById(R.id.line_group);
                holder.imageGroup = view.findViewById(R.id.image_groups);
                holder.divider = view.findViewById(R.id.divider);
                holder.buttonLayout = view.findViewById(R.id.btn_layout);
                holder.forwardingLayout = view.findViewById(R.id.forwarding_layout);
                holder.informationLayout = view.findViewById(R.id.information_layout);
                holder.forwardingView = view.findViewById(R.id.forwarding);
                holder.informationView = view.findViewById(R.id.information);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (CommunityCardHolder) view.getTag();
            }
            // A recycled row keeps its earlier state, so every visibility is set again here. The
            // divider and buttons are shown, and the delete area is hidden but still takes its
            // space (INVISIBLE).
            holder.divider.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            final CardEntity card = (CardEntity) this.getItem(position);
	        this.activity.imageLoader.displayImage(card.getHeadImage(), holder.avatarView,
	                this.activity.displayOptions, new CardHeadImageListener(this));
            holder.titleView.setText(card.getTitle());
            holder.timeView.setText(card.getTime());
            holder.bodyView.setText(card.getBody());
            // The photo line is hidden unless the card has at least one photo. removeAllViews
            // drops cells that a recycled row still holds from the card it showed before.
            holder.lineGroup.setVisibility(View.GONE);
            List photoUrls = card.getPhotos();
            holder.imageGroup.removeAllViews();
            if (photoUrls != null && photoUrls.size() > 0) {
                holder.lineGroup.setVisibility(View.VISIBLE);
                for (int photoIndex = 0; photoIndex < photoUrls.size(); ++photoIndex) {
                    final String photoUrl = (String) photoUrls.get(photoIndex);
                    // Each URL gets its own inflated cell. Its index and the whole URL list go to
                    // the click listener along with the cell's ImageView. For example, three URLs
                    // give three cells with indexes 0, 1 and 2.
                    final View imageLayout = this.inflater.inflate(R.layout.coach_home_page_info_img, null);
                    final ImageView imageView = imageLayout.findViewById(R.id.imageV);
                    this.activity.imageLoader.displayImage(photoUrl, imageView, 
                    		this.activity.displayOptions, new CardThumbImageListener(this));
                    imageLayout.setOnClickListener(new ImagePreviewClickListener(
                    		this.activity, photoIndex, imageView, photoUrls));
                    holder.imageGroup.addView(imageLayout);
                }
            }
            // These listeners capture the position of this bind and are rebuilt on every bind, so
            // a recycled row never keeps a position from before.
            holder.deleteLayout.setOnClickListener(new DeleteCardClickListener(this, position));
            // Concatenating with an empty string turns the counts into text. As written,
            // forwardingView shows getCommentCount and informationView shows getPraiseCount.
            holder.forwardingView.setText("" + card.getCommentCount());
            holder.informationView.setText("" + card.getPraiseCount());
            holder.forwardingLayout.setOnClickListener(new ForwardCardClickListener(this, position));
            holder.informationLayout.setOnClickListener(new CommunityCardClickListener(this, position));
            return view;
        }
    }
