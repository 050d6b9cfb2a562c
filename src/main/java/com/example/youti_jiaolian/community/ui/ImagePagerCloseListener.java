/*
 * Closes the image preview on a page tap: it empties the pager and dismisses the dialog that
 * ImagePreviewClickListener stored on the activity.
 */
package com.example.youti_jiaolian.community.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

final class ImagePagerCloseListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;
    private final ViewPager pager;

    ImagePagerCloseListener(ImagePagerAdapter adapter, ViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    public final void onClick(View view) {
        pager.removeAllViews();
        adapter.parent.activity.dialog.dismiss();
    }
}
