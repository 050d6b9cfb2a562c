package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.b.a.b.f.c;

final class DiscussImageLoadListener extends c {
	final CommunityDiscussActivity activity;

	DiscussImageLoadListener(final CommunityDiscussActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public final void a(final View loadedImageView, final Bitmap loadedImage) {
	    if (loadedImage != null) {
	        ((ImageView) loadedImageView).setImageBitmap(loadedImage);
	        loadedImageView.setVisibility(View.VISIBLE);
	    }
    }
}
