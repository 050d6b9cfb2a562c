/*
 * Supplies the dialog's ViewPager with one full-screen page per URL in the preview listener's
 * list. A fresh page is inflated for each position and removed when the pager lets it go.
 */
package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.youti_jiaolian.R;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImagePagerAdapter extends PagerAdapter {
    final ImagePreviewClickListener parent;
    private final LayoutInflater inflater;
    private final ViewPager pager;

    ImagePagerAdapter(ImagePreviewClickListener parent, LayoutInflater inflater, ViewPager pager) {
        this.parent = parent;
        this.inflater = inflater;
        this.pager = pager;
    }

    public final void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    public final int getCount() {
        return parent.imageUrls.size();
    }

    public final Object instantiateItem(View view, int position) {
        View parentLayout = this.inflater.inflate(R.layout.image_dialog, null);

        // A tap anywhere on the page closes the whole preview through ImagePagerCloseListener.
        parentLayout.setOnClickListener(new ImagePagerCloseListener(this, this.pager));
        ImageView imageView = parentLayout.findViewById(R.id.image);
        final CommonLoadingAnim loadingAnim = parentLayout.findViewById(R.id.loading);
        // The image is first set from a synchronous load of the listed URL, so the page has
        // content right away.
        imageView.setImageBitmap(parent.activity.imageLoader.loadImageSync((String) parent.imageUrls.get(position)));
        String imageUrl = (String) parent.imageUrls.get(position);
        if (imageUrl.indexOf("http://") == 0) {
            parent.activity.imageLoader.displayImage(imageUrl.replaceAll("_thumb.", "."), imageView, parent.activity.displayOptions, new ImageLoadListener(this, loadingAnim));
        }

        ((ViewPager) view).addView(parentLayout);
        return parentLayout;
    }

    /**
     * instantiateItem returns the page's root view as its key, so comparing identity is enough.
     */
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
