/*
 * Ties one preview page's loading animation to its image load. The animation is shown when loading
 * starts and hidden when loading completes or fails. A failure also shows a toast naming the kind
 * of failure, using the activity reached through the pager adapter and its opening click listener.
 */
package com.example.youti_jiaolian.community.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.example.util.ToastUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import net.simonvt.numberpicker.CommonLoadingAnim;

final class PreviewImageLoadListener extends SimpleImageLoadingListener {
	        private final CommonLoadingAnim loadingAnim;
	        final ImagePreviewPagerAdapter pagerAdapter;

	        PreviewImageLoadListener(final ImagePreviewPagerAdapter pagerAdapter,
	                                 final CommonLoadingAnim loadingAnim) {
	            super();
	            this.pagerAdapter = pagerAdapter;
	            this.loadingAnim = loadingAnim;
	        }

	        @Override
            public final void onLoadingStarted(String imageUri, final View imageView) {
	            this.loadingAnim.setVisibility(View.VISIBLE);
	        }

	        @Override
            public final void onLoadingComplete(String imageUri, final View imageView, final Bitmap loadedImage) {
	            // Hides the animation even when the bitmap is null; the image loader itself puts
	            // the bitmap into the view.
	            this.loadingAnim.setVisibility(View.GONE);
	        }

	        @Override
            public final void onLoadingFailed(String imageUri, View view, final FailReason failReason) {
	            // Unlisted failure types leave message null.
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
	                break;
	            default:
	                break;
	            }
	            ToastUtil.show(this.pagerAdapter.previewClickListener.activity, message);
	            // Hidden after the toast, in every failure case.
	            this.loadingAnim.setVisibility(View.GONE);
	        }
	    }
