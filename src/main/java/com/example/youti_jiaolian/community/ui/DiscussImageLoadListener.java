/*
 * Image loader callback for the discussion screen that puts a loaded bitmap into its ImageView and
 * makes the view visible. A null bitmap changes nothing, and the other callbacks keep the base
 * listener's empty behaviour.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class DiscussImageLoadListener extends SimpleImageLoadingListener {
	final CommunityDiscussActivity activity;

	DiscussImageLoadListener(final CommunityDiscussActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void onLoadingComplete(String imageUri, final View loadedImageView, final Bitmap loadedImage) {
	    if (loadedImage != null) {
	        ((ImageView) loadedImageView).setImageBitmap(loadedImage);
	        loadedImageView.setVisibility(View.VISIBLE);
	    }
    }
}
