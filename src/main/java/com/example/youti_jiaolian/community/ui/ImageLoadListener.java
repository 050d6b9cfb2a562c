/*
 * Drives the loading spinner of one pager page while the image loader fetches that page's full
 * image. The spinner is hidden when loading ends either way, and a failure also shows a toast with
 * its reason.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class ImageLoadListener extends SimpleImageLoadingListener {
    final ImagePagerAdapter adapter;
    /**
     * The spinner belongs to the same page as the image being loaded, so each page gets its own
     * listener.
     */
    private final CommonLoadingAnim loadingAnim;

    ImageLoadListener(ImagePagerAdapter adapter, CommonLoadingAnim animView) {
        this.adapter = adapter;
        this.loadingAnim = animView;
    }

    public final void onLoadingStarted(String imageUri, View view) {
        loadingAnim.setVisibility(View.VISIBLE);
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        loadingAnim.setVisibility(View.GONE);
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Each failure type maps to a fixed English message, shown through the activity reached
        // from the adapter's parent preview listener.
        String message = null;
        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
        }
        ToastUtil.show(adapter.parent.activity, message);
        // The spinner is hidden after the toast, so it does not stay up on a failed page.
        loadingAnim.setVisibility(View.GONE);
    }
}
