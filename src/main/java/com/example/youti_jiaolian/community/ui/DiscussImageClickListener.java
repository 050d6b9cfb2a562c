/*
 * Shows a full-screen dialog pager of a discussion's photos, starting at the tapped one. Each
 * listener captures the photo list, the tapped index and its thumbnail. onClick builds a new
 * dialog on every click and stores it in the activity's dialog field, replacing any earlier one
 * held there.
 */
package com.example.youti_jiaolian.community.ui;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import java.util.List;

final class DiscussImageClickListener implements View.OnClickListener {
		final CommunityDiscussActivity activity;
	    int position;
	    List photoUrls;
	    ImageView thumbnailView;

	    public DiscussImageClickListener(
	    		final CommunityDiscussActivity activity,
	            final int position, final ImageView thumbnailView,
	            final List photoUrls) {
	        super();
	        this.activity = activity;
	        this.position = position;
	        this.photoUrls = photoUrls;
	        this.thumbnailView = thumbnailView;
	    }

	    @Override
        public final void onClick(final View v) {
	        this.activity.dialog = new Dialog(this.activity, R.style.MyDialogStyleTop2);
	        final LayoutInflater inflater = this.activity.getLayoutInflater();
	        final View layout = inflater.inflate(R.layout.image_view_pager, null);
	        final ViewPager pager = layout.findViewById(R.id.imagePager);
	        pager.removeAllViews();
	        this.activity.dialog.setContentView(layout);
	        this.activity.dialog.show();
	        this.activity.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	        // The adapter receives this listener, through which it can reach photoUrls and the
	        // activity, along with the inflater and the pager.
	        final ImagePreviewPagerAdapter adapter = new ImagePreviewPagerAdapter(
	        		this, inflater, pager);
	        adapter.notifyDataSetChanged();
	        pager.setAdapter(adapter);
	        // Must come after setAdapter, since the pager has no pages to select before that.
	        // position picks the tapped photo.
	        pager.setCurrentItem(this.position);
	    }
	}
