package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import net.simonvt.numberpicker.CommonLoadingAnim;

/**
 * Creates one page per photo URL. Pages are inflated fresh and removed on destroy, so none are
 * reused.
 */
final class OwnCardImagePagerAdapter extends PagerAdapter {
	
	/**
	 * Supplies both the URL list and the activity whose imageLoader and displayOptions serve both
	 * loads.
	 */
	final ImageClickListener owner;
    private final LayoutInflater inflater;
    private final ViewPager pager;

	OwnCardImagePagerAdapter(ImageClickListener owner,final LayoutInflater inflater,final ViewPager pager) {
    	this.owner = owner;
        this.inflater = inflater;
        this.pager = pager;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
    	((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getCount() {
        // An empty owner.images list gives a pager with no pages.
        return owner.images.size();
    }

    @Override
    public final Object instantiateItem(View view, int position) {
    	// Inflated without a parent; the pager attaches the page itself with addView below.
    	final View v = inflater.inflate(R.layout.image_dialog, null);
    	// A tap anywhere on the page goes to DismissClickListener, which gets this adapter and the
    	// pager.
    	v.setOnClickListener(new DismissClickListener(this,pager));
	    ImageView image = v.findViewById(R.id.image);
	    CommonLoadingAnim loading = v.findViewById(R.id.loading);
	    // The bitmap returned for this URL is shown at once, before any full-size load.
	    image.setImageBitmap(owner.activity.imageLoader.loadImageSync((String) owner.images.get(position)));
	    
	    String imageUrl = (String) owner.images.get(position);
	    // 网络图片加载原图
	    if (imageUrl.indexOf("http://") == 0) {
	    	owner.activity.imageLoader.displayImage(imageUrl.replaceAll("_thumb.","."), image, owner.activity.displayOptions,
					new LoadingAnimImageListener(this, loading));
	    }
	    
        ((ViewPager) view).addView(v);
        // The view itself is the key object, which isViewFromObject compares by identity.
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, because instantiateItem returns the view itself.
        return view == object;
    }
    
}
