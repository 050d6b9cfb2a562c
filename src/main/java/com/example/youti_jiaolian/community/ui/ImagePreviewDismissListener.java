/*
 * Click handler on each preview page that clears the pager's views and dismisses the preview
 * dialog held by the opening listener's activity.
 */
package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ImagePreviewDismissListener implements View.OnClickListener {
	        private final ViewPager pager;
	        final ImagePreviewPagerAdapter pagerAdapter;

	        ImagePreviewDismissListener(final ImagePreviewPagerAdapter pagerAdapter,
	                                   final ViewPager pager) {
	            super();
	            this.pagerAdapter = pagerAdapter;
	            this.pager = pager;
	        }

	        @Override
            public final void onClick(final View v) {
	            // The pages are removed first, so the pager is empty when the dialog closes.
	            this.pager.removeAllViews();
	            this.pagerAdapter.previewClickListener.activity.dialog.dismiss();
	        }
	    }
