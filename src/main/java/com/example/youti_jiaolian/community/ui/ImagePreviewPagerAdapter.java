/*
 * Pages through a card's photos in the preview dialog, one page per URL in the opening click
 * listener's list. Each page is inflated from image_dialog and dismisses the preview when tapped.
 * Its picture loads through the activity's image loader, with a PreviewImageLoadListener that
 * drives the page's loading animation.
 */
package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImagePreviewPagerAdapter extends PagerAdapter {
	    private final LayoutInflater inflater;
	    private final ViewPager pager;
	/**
	 * Supplies the URL list, the tapped index, the tapped thumbnail view and the activity.
	 */
	final DiscussImageClickListener previewClickListener;

	    ImagePreviewPagerAdapter(final DiscussImageClickListener previewClickListener,
	                                            final LayoutInflater inflater,
	                                            final ViewPager pager) {
	        super();
	        this.previewClickListener = previewClickListener;
	        this.inflater = inflater;
	        this.pager = pager;
	    }

	    /**
	     * Removes exactly the view that instantiateItem returned for that page.
	     */
	    @Override
        public final void destroyItem(final View view, final int position, final Object object) {
	        ((ViewPager) view).removeView((View) object);
	    }

	    @Override
        public final int getCount() {
	        // The page count follows the URL list; an empty list gives no pages.
	        return this.previewClickListener.photoUrls.size();
	    }

	    @Override
        public final Object instantiateItem(final View view, final int position) {
	    	final View imageLayout = this.inflater.inflate(R.layout.image_dialog, null);
	    	imageLayout.setOnClickListener(new ImagePreviewDismissListener(this, this.pager));
			final ImageView imageView = imageLayout.findViewById(R.id.image);
			final CommonLoadingAnim progressBar = imageLayout.findViewById(R.id.loading);
			// only the tapped page has its thumbnail to show until its picture loads
			if (position == this.previewClickListener.position)
				imageView.setImageDrawable(this.previewClickListener.thumbnailView.getDrawable());
			// The dot in the pattern matches any character. For example, …/p_thumb.jpg becomes
			// …/p.jpg, and a URL without _thumb is loaded unchanged.
			final String imageUrl = (String) this.previewClickListener.photoUrls.get(position);
	        // a network thumbnail loads its full picture; any other path (a local file) loads as it is
	        this.previewClickListener.activity.imageLoader.displayImage(imageUrl.indexOf("http://") == 0
	                                                      ? imageUrl.replaceAll("_thumb.", ".") : imageUrl, imageView,
	            		this.previewClickListener.activity.displayOptions,
	                                                      new PreviewImageLoadListener(this, progressBar));
	        ((ViewPager) view).addView(imageLayout);
	        // Returns the page view itself, which isViewFromObject matches by identity.
	        return imageLayout;
	    }

	    @Override
        public final boolean isViewFromObject(final View view, final Object object) {
	        return view == object;
	    }
	}
